/*
 * Gives a model object save, load, delete, update, insert and exists calls, each returning the Rx
 * Single or Completable built by an RXModelAdapter for the object's runtime class. The adapter is
 * created on first use and reused by the same instance afterwards, and each pair of overloads
 * differs only in passing a DatabaseWrapper through.
 */
package com.raizlabs.android.dbflow.rx.structure;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import rx.Completable;
import rx.Single;

/**
 * Description: Convenience class for RX models.
 */
public class BaseRXModel {

    /**
     * transient and ColumnIgnore keep this cached adapter out of Java serialization and out of the
     * model's table columns.
     */
    @ColumnIgnore
    private transient RXModelAdapter modelAdapter;

    @NonNull
    public Single<Boolean> save() {
        return getRXModelAdapter().save(this);
    }

    @NonNull
    public Single<Boolean> save(DatabaseWrapper wrapper) {
        return getRXModelAdapter().save(this, wrapper);
    }

    @NonNull
    public Completable load() {
        return getRXModelAdapter().load(this);
    }

    @NonNull
    public Completable load(DatabaseWrapper wrapper) {
        return getRXModelAdapter().load(this, wrapper);
    }

    @NonNull
    public Single<Boolean> delete() {
        return getRXModelAdapter().delete(this);
    }

    @NonNull
    public Single<Boolean> delete(DatabaseWrapper wrapper) {
        return getRXModelAdapter().delete(this, wrapper);
    }

    @NonNull
    public Single<Boolean> update() {
        return getRXModelAdapter().update(this);
    }

    @NonNull
    public Single<Boolean> update(DatabaseWrapper wrapper) {
        return getRXModelAdapter().update(this, wrapper);
    }

    @NonNull
    public Single<Long> insert() {
        return getRXModelAdapter().insert(this);
    }

    @NonNull
    public Single<Long> insert(DatabaseWrapper wrapper) {
        return getRXModelAdapter().insert(this, wrapper);
    }

    @NonNull
    public Single<Boolean> exists() {
        return getRXModelAdapter().exists(this);
    }

    @NonNull
    public Single<Boolean> exists(DatabaseWrapper wrapper) {
        return getRXModelAdapter().exists(this, wrapper);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    private RXModelAdapter getRXModelAdapter() {
        // Keyed on getClass(), so a subclass gets an adapter for its own class; the adapter is
        // raw-typed, hence the unchecked suppression.
        if (modelAdapter == null) {
            modelAdapter = new RXModelAdapter(getClass());
        }
        return modelAdapter;
    }
}
