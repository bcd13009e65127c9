/*
 * Holds a zero-argument callback that defers one of five static SDK calls until invoke. The kind
 * field picks the target, and the first and second fields hold its two arguments, which are cast
 * only at invoke time, so a wrong pairing fails late with ClassCastException. Kind 1 passes second
 * before first to Jivo.b; the other kinds pass first before second.
 */
package jivo.sdk;

import com.fensanix.sdk.Jivo;
import com.fensanix.sdk.model.pojo.push.PushData;
import com.fensanix.sdk.model.repository.media.MediaRepositoryImpl;
import com.fensanix.sdk.push.handler.delegates.GeneralPushMessageDelegate;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.fensanix.sdk.socket.JivoWebSocketService$webSocketListener$1;
import com.fensanix.sdk.support.usecase.SdkConfigUseCase;

import com.neovisionaries.ws.client.WebSocketState;
import kotlin.jvm.functions.Function0;

public final class SdkDeferredAction implements Function0 {
  public final Object first;
  public final Object second;
  public final int kind;

  public SdkDeferredAction(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Sets the same three fields as the other constructor, with the parameters in a different order;
   * here second must be a String.
   */
  public SdkDeferredAction(final String second, final int kind, final Object first) {
    this.kind = kind;
    this.second = second;
    this.first = first;
  }

  @Override
  public final Object invoke() {
    switch(this.kind) {
      case 0: {
        return MediaRepositoryImpl.e(((MediaRepositoryImpl)this.first), ((String)this.second));
      }
      case 1: {
        return Jivo.b(((String)this.second), ((String)this.first));
      }
      case 2: {
        return JivoWebSocketService$webSocketListener$1.b(((WebSocketState)this.first), ((JivoWebSocketService)this.second));
      }
      case 3: {
        return GeneralPushMessageDelegate.c(((GeneralPushMessageDelegate)this.first), ((PushData)this.second));
      }
      // Any kind outside 0 to 3 reaches SdkConfigUseCase.f, which needs first to be a
      // SdkConfigUseCase and second a String.
      default:
        return SdkConfigUseCase.f(((SdkConfigUseCase)this.first), ((String)this.second));
    }
  }
}
