/*
 * Groups child items under parent keys and shows them as one flat list: setGroups copies the map
 * and group list and appends each group's children to items in map order. getGroupForPosition maps
 * a flat position back to a group index by cumulative child counts. removeChildAndEmptyGroup uses
 * it to shrink a group and its flat row together, dropping the group once it is empty. Group
 * indices refer both to the groups list and to the map's key order, so the two must list parents
 * in the same order.
 */
package com.rd.tengfei.view.group;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class GroupRecyclerAdapter<Parent, Child> extends BaseRecyclerAdapter<Child> {

    public LinkedHashMap<Parent, List<Child>> childrenByGroup = new LinkedHashMap<>();
    public List<Parent> groups = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        super(context);
    }

    public final void clearAll() {
        this.groups.clear();
        this.childrenByGroup.clear();
        super.clear();
    }


    public int getChildCount(int groupPosition) {
        if (groups == null || childrenByGroup.size() == 0) {
            return 0;
        }
        // groupPosition must be a valid index into groups whenever the map is not empty.
        List<Child> childList = childrenByGroup.get(groups.get(groupPosition));
        if (childList == null) {
            return 0;
        } else {
            return childrenByGroup.get(groups.get(groupPosition)).size();
        }
    }


    public Parent getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }


    public int getGroupCount() {
        return groups.size();
    }

    /*根据子View的位置获取父View的位置*/
    public final int getGroupForPosition(int position) {
        // Walks groups in map order; with group sizes 3 and 2, position 2 gives 0 and position 4
        // gives 1. Positions past the last child fall back to group 0.
        if (position <= 0) {
            return 0;
        }
        int count = 0;
        int index = 0;
        for (Parent p : childrenByGroup.keySet()) {
            int size = childrenByGroup.get(p).size();
            count += size;
            if (position < count) {
                return index;
            }
            index = index + 1;
        }
        return 0;
    }


    public final void removeLastChild(int groupPosition) {
        if (groupPosition >= groups.size()) {
            return;
        }
        List<Child> childList = childrenByGroup.get(groups.get(groupPosition));
        if (childList != null && childList.size() != 0) {
            // Removes from the group's own list object, which is the same list the caller passed
            // to setGroups.
            childList.remove(childList.size() - 1);
        }
    }

    /*删除子Item以及删除空的父Item*/
    public boolean removeChildAndEmptyGroup(int position) {
        int groupPosition = getGroupForPosition(position);
        // 先删除最后一个子元素
        removeLastChild(groupPosition);
        // Counted after the removal, so a group that had one child reports 0 and is dropped below.
        int childCount = getChildCount(groupPosition);
        // 删除View
        removeItem(position);
        // 如果分组为空则删除
        boolean isEmptyGroup = (childCount <= 0);
        if (isEmptyGroup) {
            // Both the map and the groups list drop the entry.
            childrenByGroup.remove(groups.get(groupPosition));
            groups.remove(groupPosition);
        }
        return isEmptyGroup;

    }

    /**
     * @param childrenByGroup 按父Item分组的子Item
     * @param groups          父item
     */
    public void setGroups(LinkedHashMap<Parent, List<Child>> childrenByGroup, List<Parent> groups) {
        if (childrenByGroup == null || groups == null) {
            return;
        }
        this.childrenByGroup.clear();
        this.groups.clear();
        // Only the map entries are copied; the child lists themselves are shared with the caller.
        this.childrenByGroup.putAll(childrenByGroup);
        this.groups.addAll(groups);
        this.items.clear();
        for (Parent p : this.childrenByGroup.keySet()) {
            this.items.addAll(this.childrenByGroup.get(p));
        }
        notifyDataSetChanged();
    }
}
