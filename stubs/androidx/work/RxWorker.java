// Stand-in for androidx.work.RxWorker (androidx.work:work-rxjava2): only 2.11.2 of that artifact is served,
// which needs work/core versions the build can't link. A ListenableWorker whose work is the RxJava 2 Single
// that createWork() returns, subscribed on getBackgroundScheduler(); its value or error completes the
// worker's future, and stopping the worker disposes the subscription.
package androidx.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
    private volatile Disposable mDisposable;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final ListenableFuture<Result> startWork() {
        final SettableFuture<Result> future = SettableFuture.create();
        mDisposable = createWork()
                .subscribeOn(getBackgroundScheduler())
                .subscribe(future::set, future::setException);
        future.addListener(() -> {
            if (future.isCancelled()) dispose();
        }, getBackgroundExecutor());
        return future;
    }

    @NonNull
    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    @NonNull
    public abstract Single<Result> createWork();

    @Override
    public void onStopped() {
        super.onStopped();
        dispose();
    }

    private void dispose() {
        Disposable d = mDisposable;
        if (d != null && !d.isDisposed()) d.dispose();
    }
}
