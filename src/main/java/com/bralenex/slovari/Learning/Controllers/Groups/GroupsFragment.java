/*
 * Creates the groups screen's view on each onCreateView: a fresh GroupsDataSource and a
 * GroupsFragmentContainer, both built with the host Activity as context. The container is then
 * filled from that source and returned as the fragment's view.
 */
package com.bralenex.slovari.Learning.Controllers.Groups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.MyFragment;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;

public class GroupsFragment extends MyFragment {
    public GroupsFragmentContainer groupsFragmentContainer;
    private GroupsDataSource _groupsDataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        groupsFragmentContainer = new GroupsFragmentContainer(getActivity());
        _groupsDataSource = new GroupsDataSource(getActivity());
        // Must run before the container is laid out, because its onLayout reads the toolbar and
        // table that this call creates.
        groupsFragmentContainer.createSubviews(getActivity(), _groupsDataSource);

        return groupsFragmentContainer;
    }
}
