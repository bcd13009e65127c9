/*
 * Wraps thirteen handlers from the profile, rating, upload and send-message repositories, plus one
 * string-combining rule, behind a single Function1. The branch is fixed by kind, and each handler
 * receives the captured value first. Kinds 0 to 12 cast the argument to the state or action type
 * their handler expects, so a wrong argument type fails with ClassCastException.
 */
package Z3;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.fensanix.sdk.model.repository.StateRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepositoryImpl;
import com.fensanix.sdk.model.repository.profile.ProfileState;
import com.fensanix.sdk.model.repository.rating.RatingRepositoryImpl;
import com.fensanix.sdk.model.repository.rating.RatingState;
import com.fensanix.sdk.model.repository.send.SendMessageRepositoryImpl;
import com.fensanix.sdk.model.repository.send.SendMessageState;
import com.fensanix.sdk.model.repository.upload.UploadFilesState;
import com.fensanix.sdk.model.repository.upload.UploadRepositoryImpl;

import kotlin.text.StringsKt;

// Routes a callback with a captured string to the repository method selected by kind
public final class RepositoryDispatcher implements Function1 {
    public final int kind;
    public final String value;

    /**
     * The parameter order is value then kind, the reverse of the field order.
     */
    public RepositoryDispatcher(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ProfileRepositoryImpl.j(this.value, (ProfileState) obj);
            case 1:
                return ProfileRepositoryImpl.g(this.value, (ProfileState) obj);
            case 2:
                return RatingRepositoryImpl.q(this.value, (StateRepository.Action) obj);
            case 3:
                return RatingRepositoryImpl.i(this.value, (StateRepository.Action) obj);
            case 4:
                return RatingRepositoryImpl.n(this.value, (RatingState) obj);
            case 5:
                return RatingRepositoryImpl.o(this.value, (RatingState) obj);
            case 6:
                return RatingRepositoryImpl.f(this.value, (RatingState) obj);
            case 7:
                return UploadRepositoryImpl.l(this.value, (UploadFilesState) obj);
            case 8:
                return UploadRepositoryImpl.n(this.value, (StateRepository.Action) obj);
            case 9:
                return SendMessageRepositoryImpl.i(this.value, (SendMessageState) obj);
            case 10:
                return SendMessageRepositoryImpl.e(this.value, (SendMessageState) obj);
            case 11:
                return SendMessageRepositoryImpl.m(this.value, (SendMessageState) obj);
            case 12:
                return SendMessageRepositoryImpl.k(this.value, (StateRepository.Action) obj);
            // Kinds 13 and above, and negatives, treat the argument as a string and pass it to
            // Intrinsics.checkNotNullParameter.
            default:
                // A non-String argument throws ClassCastException here; a null one passes the cast
                // and is rejected by the check below.
                String domain = (String) obj;
                Intrinsics.checkNotNullParameter(domain, "it");
                // When domain is blank, the longer of value and domain wins. Otherwise value and
                // domain are joined, value first.
                if (StringsKt.isBlank(domain)) {
                    String str = this.value;
                    // For example, value "abc" with domain "  " (two spaces) gives "abc", while
                    // value "a" with domain "   " (three spaces) keeps the three spaces, because
                    // domain wins on ties and when it is longer.
                    domain = domain.length() < str.length() ? str : domain;
                } else {
                    // For example, value "api." with domain "host" gives "api.host".
                    domain = this.value + domain;
                }
                return domain;
        }
    }
}
