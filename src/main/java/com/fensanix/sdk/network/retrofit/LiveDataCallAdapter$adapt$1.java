package com.fensanix.sdk.network.retrofit;

import androidx.lifecycle.LiveData;

import app.bridge.DispatchTask;

import com.fensanix.sdk.network.response.ApiResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

/** The LiveData that {@link LiveDataCallAdapter#adapt} returns: its call runs once, when it first gets an observer. */
public final class LiveDataCallAdapter$adapt$1 extends LiveData<ApiResponse<Object>> {
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final LiveDataCallAdapter adapter;
    private final Call<Object> call;

    public LiveDataCallAdapter$adapt$1(LiveDataCallAdapter adapter, Call<Object> call) {
        this.adapter = adapter;
        this.call = call;
    }

    @Override
    protected void onActive() {
        if (started.compareAndSet(false, true)) {
            adapter.getSchedulers().getIo().execute(new DispatchTask(this, adapter, call, 8));
        }
    }

    /** Runs the call on the calling thread and posts what it gave. */
    public static void a(LiveDataCallAdapter$adapt$1 liveData, LiveDataCallAdapter adapter, Call<Object> call) {
        ApiResponse<Object> response;
        try {
            response = adapter.getResponseFactory().create(call.execute());
        } catch (Throwable error) {
            response = adapter.getResponseFactory().create(error);
        }
        liveData.postValue(response);
    }
}
