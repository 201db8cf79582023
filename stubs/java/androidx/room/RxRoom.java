// Stand-in for room-rxjava2's RxRoom.createFlowable (absent from the served room-rxjava2 versions); own code written from the callers.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/** Query results as a Flowable that runs the query again whenever one of its tables changes. */
public final class RxRoom {
    private RxRoom() {
    }

    /**
     * Emits the query's result on subscription and after every change to tableNames; the query
     * runs on the database's query (or, if inTransaction, transaction) executor. A null result is
     * not emitted.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        return Flowable.create(emitter -> {
            final Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
            final Runnable query = () -> {
                if (emitter.isCancelled()) {
                    return;
                }
                try {
                    T value = callable.call();
                    if (value != null) {
                        emitter.onNext(value);
                    }
                } catch (Exception e) {
                    emitter.tryOnError(e);
                }
            };
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    executor.execute(query);
                }
            };
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            executor.execute(() -> {
                if (!emitter.isCancelled()) {
                    database.getInvalidationTracker().addObserver(observer);
                    query.run();
                }
            });
        }, BackpressureStrategy.LATEST);
    }
}
