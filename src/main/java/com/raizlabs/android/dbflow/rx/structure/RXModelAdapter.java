/*
 * Turns each ModelAdapter write operation into an Rx value. Single-model save, insert, update and
 * delete wrap the adapter call's result in a Callable handed to Single.a. The collection forms run
 * the adapter call inside Completable.fromCallable. Each operation has a plain form and one that
 * hands a caller's DatabaseWrapper to the adapter call unchanged, while load and exists come from
 * RXRetrievalAdapter, which holds the same adapter instance.
 */
package com.raizlabs.android.dbflow.rx.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;
import java.util.concurrent.Callable;

import rx.Completable;
import rx.Single;

/**
 * Description: Wraps a {@link ModelAdapter} into {@link Single} or {@link Completable} statements.
 */
public class RXModelAdapter<T> extends RXRetrievalAdapter<T> {

    /**
     * Static factories: one takes an existing adapter, the other resolves one for the class
     * through the constructor below.
     */
    public static <T> RXModelAdapter<T> a(ModelAdapter<T> modelAdapter) {
        return new RXModelAdapter<>(modelAdapter);
    }

    public static <T> RXModelAdapter<T> a(Class<T> modelClass) {
        return new RXModelAdapter<>(modelClass);
    }


    /**
     * The superclass keeps this same instance typed as RetrievalAdapter; this field holds it as a
     * ModelAdapter so the write calls below can be made on it.
     */
    private final ModelAdapter<T> modelAdapter;

    RXModelAdapter(ModelAdapter<T> modelAdapter) {
        super(modelAdapter);
        this.modelAdapter = modelAdapter;
    }

    public RXModelAdapter(Class<T> table) {
        // Public entry used by BaseRXModel: looks up the adapter for the table class with
        // FlowManager.l and delegates to the package-private constructor.
        this(FlowManager.l(table));
    }

    // region Save Range

    public Single<Boolean> save(final T model) {
        // The Boolean returned by the adapter's a_ call becomes the Single's value; model is
        // captured when this Single is built.
        return Single.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return modelAdapter.a_(model);
            }
        });
    }

    public Single<Boolean> save(final T model, final DatabaseWrapper databaseWrapper) {
        // Same as the plain save, with the captured DatabaseWrapper passed to the adapter's a_
        // overload.
        return Single.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return modelAdapter.a_(model, databaseWrapper);
            }
        });
    }

    // endregion

    // region SaveAll Range

    public Completable saveAll(final Collection<T> models) {
        // fromCallable runs the Callable when the Completable is subscribed and completes once it
        // returns. The null return only satisfies Callable<Void>, a thrown exception becomes
        // onError, and each new subscription repeats the whole call.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                modelAdapter.a(models);
                return null;
            }
        });
    }

    public Completable saveAll(final Collection<T> models, final DatabaseWrapper databaseWrapper) {
        // The caller's DatabaseWrapper is captured and given to the adapter's a overload along
        // with the collection.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                modelAdapter.a(models, databaseWrapper);
                return null;
            }
        });
    }

    // endregion

    // region Insert Range

    public Single<Long> insert(final T model) {
        // The Long comes from the adapter's b_ call; the wrapper form below calls b instead.
        return Single.a(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return modelAdapter.b_(model);
            }
        });
    }

    public Single<Long> insert(final T model, final DatabaseWrapper databaseWrapper) {
        return Single.a(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return modelAdapter.b(model, databaseWrapper);
            }
        });
    }

    // endregion

    // region InsertAll Range

    public Completable insertAll(final Collection<T> models) {
        // Only the collection reference is captured, so the adapter reads it when the Callable
        // runs and sees any changes made to it before subscription.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                modelAdapter.b(models);
                return null;
            }
        });
    }

    public Completable insertAll(final Collection<T> models, final DatabaseWrapper databaseWrapper) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                modelAdapter.b(models, databaseWrapper);
                return null;
            }
        });
    }

    // endregion

    // region Update Range

    public Single<Boolean> update(final T model) {
        // The Boolean result of the adapter's c call is passed through as the Single's value.
        return Single.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return modelAdapter.c(model);
            }
        });
    }

    public Single<Boolean> update(final T model, final DatabaseWrapper databaseWrapper) {
        return Single.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return modelAdapter.c(model, databaseWrapper);
            }
        });
    }

    // endregion

    // region UpdateAll Range

    public Completable updateAll(final Collection<T> models) {
        // Same fromCallable pattern as saveAll, calling c on the whole collection.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                modelAdapter.c(models);
                return null;
            }
        });
    }

    public Completable updateAll(final Collection<T> models, final DatabaseWrapper databaseWrapper) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                modelAdapter.c(models, databaseWrapper);
                return null;
            }
        });
    }

    // endregion

    // region Delete Range

    public Single<Boolean> delete(final T model) {
        // The Boolean result of the adapter's d call is passed through as the Single's value.
        return Single.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return modelAdapter.d(model);
            }
        });
    }

    public Single<Boolean> delete(final T model, final DatabaseWrapper databaseWrapper) {
        return Single.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return modelAdapter.d(model, databaseWrapper);
            }
        });
    }

    // endregion

    // region DeleteAll Range

    public Completable deleteAll(final Collection<T> models) {
        // The collection form of delete also calls d, here through the overload that takes a
        // Collection.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                modelAdapter.d(models);
                return null;
            }
        });
    }

    public Completable deleteAll(final Collection<T> models, final DatabaseWrapper databaseWrapper) {
        // Wrapper form: the DatabaseWrapper and collection are both captured and passed to d when
        // the Callable runs.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                modelAdapter.d(models, databaseWrapper);
                return null;
            }
        });
    }

    // endregion
}
