/*
 * Lets Retrofit api methods declared to return LiveData<ApiResponse<T>> produce that type. The
 * Factory answers only for LiveData return types. It requires the LiveData's argument to be a
 * parameterized ApiResponse and builds an adapter whose responseType is T, so Retrofit's converter
 * decodes the body into T. adapt wraps each Call in a LiveData subclass, which reaches the
 * schedulers and the response factory through the two getters.
 */
package com.fensanix.sdk.network.retrofit;

import androidx.lifecycle.LiveData;

import com.fensanix.sdk.network.response.ApiResponse;
import com.fensanix.sdk.support.async.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** Turns a Retrofit call into a LiveData that runs the call once, on the io thread, when first observed. */
public final class LiveDataCallAdapter implements CallAdapter<Object, LiveData<ApiResponse<Object>>> {
    private final Type responseType;
    private final Schedulers schedulers;
    private final ApiResponse.Factory responseFactory;

    public LiveDataCallAdapter(Type responseType, Schedulers schedulers, ApiResponse.Factory responseFactory) {
        this.responseType = responseType;
        this.schedulers = schedulers;
        this.responseFactory = responseFactory;
    }

    public Schedulers getSchedulers() {
        return schedulers;
    }

    public ApiResponse.Factory getResponseFactory() {
        return responseFactory;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResponse<Object>> adapt(Call<Object> call) {
        // A new LiveData for each call, so each returned LiveData runs its own request.
        return new LiveDataCallAdapter$adapt$1(this, call);
    }

    /** Serves the api methods that return LiveData&lt;ApiResponse&lt;T&gt;&gt;. */
    public static final class Factory extends CallAdapter.Factory {
        private final Schedulers schedulers;
        private final ApiResponse.Factory responseFactory;

        public Factory(Schedulers schedulers, ApiResponse.Factory responseFactory) {
            this.schedulers = schedulers;
            this.responseFactory = responseFactory;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null makes Retrofit try the next registered factory, so other return types
            // still work.
            if (getRawType(returnType) != LiveData.class) {
                return null;
            }
            // For example, LiveData<ApiResponse<Config>> yields ApiResponse<Config> here.
            Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
            // A raw ApiResponse or any other wrapped type is rejected with this error when
            // Retrofit sets up the method.
            if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("LiveData type must be ApiResponse<T>");
            }
            // Config in that example: the type the body must be decoded into.
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
            return new LiveDataCallAdapter(bodyType, schedulers, responseFactory);
        }
    }
}
