// Stand-in for io.realm.internal.LinkView (the Realm Java 0.8x library, which no registry serves): the links of one row to rows of another table.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Links to removed rows are kept (a cancelled write may bring them back) but skipped.
 */
public class LinkView {
    private final Table target;
    private final List<UncheckedRow> links = new ArrayList<UncheckedRow>();

    LinkView(Table target) {
        this.target = target;
    }

    private List<UncheckedRow> attachedLinks() {
        return links.stream().filter(UncheckedRow::isAttached).collect(Collectors.toList());
    }

    public void add(long targetRowIndex) {
        UncheckedRow row = target.getUncheckedRow(targetRowIndex);
        target.store.logUndo(() -> links.remove(links.size() - 1));
        links.add(row);
    }

    public void clear() {
        final List<UncheckedRow> old = new ArrayList<UncheckedRow>(links);
        target.store.logUndo(() -> links.addAll(old));
        links.clear();
    }

    public long size() {
        return attachedLinks().size();
    }

    public UncheckedRow get(long pos) {
        return attachedLinks().get((int) pos);
    }
}
