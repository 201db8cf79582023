/*
 * Wraps a RetrievalAdapter's load and exists calls in Rx types. Load runs the adapter call inside
 * Completable.fromCallable. Exists is a Single built by Single.a from a Callable that returns the
 * adapter's Boolean. Each operation has a plain form and one that passes a caller's
 * DatabaseWrapper through, and RXModelAdapter extends this class with write operations over the
 * same adapter.
 */
package com.raizlabs.android.dbflow.rx.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.Callable;

import rx.Completable;
import rx.Single;

/**
 * Description: Wraps a {@link RetrievalAdapter} into {@link Single} or {@link Completable} statements.
 */
public class RXRetrievalAdapter<TModel> {

    /**
     * Factories: a wraps an existing adapter, while b resolves one for the class through
     * FlowManager.j.
     */
    public static <T> RXRetrievalAdapter<T> a(RetrievalAdapter<T> adapter) {
        return new RXRetrievalAdapter<>(adapter);
    }

    public static <T> RXRetrievalAdapter<T> b(Class<T> table) {
        return new RXRetrievalAdapter<>(table);
    }

    private final RetrievalAdapter<TModel> retrievalAdapter;

    /**
     * Package-private, so code outside this package creates instances through the static factories
     * or the RXModelAdapter subclass.
     */
    RXRetrievalAdapter(RetrievalAdapter<TModel> adapter) {
        this.retrievalAdapter = adapter;
    }

    RXRetrievalAdapter(Class<TModel> table) {
        this(FlowManager.j(table));
    }

    // region Load Range

    public Completable load(final TModel model) {
        // The Callable returns null only to satisfy Callable<Void>; the work is the adapter's k
        // call on model, rerun on every subscription.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                retrievalAdapter.k(model);
                return null;
            }
        });
    }

    public Completable load(final TModel model, final DatabaseWrapper databaseWrapper) {
        // The wrapper form calls the adapter's g with the captured DatabaseWrapper instead of k.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                retrievalAdapter.g(model, databaseWrapper);
                return null;
            }
        });
    }

    // endregion

    // region Exists Range

    public Single<Boolean> exists(final TModel model) {
        // The Boolean from the adapter's b call becomes the Single's value; the wrapper form below
        // calls a instead.
        return Single.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return retrievalAdapter.b(model);
            }
        });
    }

    public Single<Boolean> exists(final TModel model, final DatabaseWrapper databaseWrapper) {
        return Single.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return retrievalAdapter.a(model, databaseWrapper);
            }
        });
    }

    // endregion
}
