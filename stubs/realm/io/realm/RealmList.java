// Stand-in for io.realm.RealmList (the Realm Java 0.8x library, which no registry serves): a plain list, or a row's link list.
package io.realm;

import io.realm.internal.LinkView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {
    private final List<E> unmanagedList;
    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;

    public RealmList() {
        this(null, null, null);
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.unmanagedList = view == null ? new ArrayList<E>() : null;
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    /**
     * A managed list links only objects stored in the same Realm.
     */
    @Override
    public boolean add(E object) {
        if (view == null) {
            return unmanagedList.add(object);
        }
        if (!object.isValid() || object.realm != realm) {
            throw new IllegalArgumentException("Only objects stored in this Realm can be added to a managed RealmList.");
        }
        view.add(object.row.getIndex());
        return true;
    }

    @Override
    public E get(int location) {
        return view == null ? unmanagedList.get(location) : realm.get(clazz, view.get(location));
    }

    @Override
    public int size() {
        return view == null ? unmanagedList.size() : (int) view.size();
    }

    @Override
    public void clear() {
        if (view == null) {
            unmanagedList.clear();
        } else {
            view.clear();
        }
    }
}
