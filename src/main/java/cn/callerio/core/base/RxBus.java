/*
 * Process-wide event bus built on one publish subject. post pushes an event to every current
 * subscriber of its type. postSticky also keeps the latest event per class, so toObservableSticky
 * can replay it to a later subscriber. Sticky events sit in a concurrent map, and each access also
 * locks on that map, so reading a sticky event and building its observable see the same state.
 */
package cn.callerio.core.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance;

    /**
     * SerializedSubject lets several threads call onNext without interleaving; PublishSubject does
     * not replay, so an event posted before a subscription never reaches it.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    /**
     * Double-checked locking relies on instance being volatile, so a thread never sees a partly
     * built bus.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    public void post(Object event) {

        subject.onNext(event);
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Events are keyed by their runtime class, so an event of a subclass is stored under
            // that subclass and a lookup by its supertype finds nothing; a second event of the
            // same class replaces the first.
            stickyEvents.put(event.getClass(), event);
        }

        post(event);
    }

    public void clearStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    /**
     * Only the static reference is dropped: subscribers of the old bus keep it, and the next
     * getInstance builds a new bus with an empty sticky map.
     */
    public void resetInstance() {
        instance = null;
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = subject.ofType(eventType);
            final Object stickyEvent = stickyEvents.get(eventType);

            if (stickyEvent != null) {
                // The sticky value read when this observable is built is emitted once to each
                // subscriber, not one posted later, and this inner source never completes.
                return observable.mergeWith(Observable.create(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> subscriber) {
                        subscriber.onNext(eventType.cast(stickyEvent));
                    }
                }));
            } else {
                return observable;
            }
        }
    }
}
