/*
 * Builds the words screen: onCreateView makes a fresh WordsFragmentContainer and a
 * GroupsDataSource from the hosting activity, passes the source into the container's
 * createSubviews and returns the container as the fragment's view. Each new view gets its own data
 * source, and the public field points at the latest container.
 */
package com.bralenex.slovari.Learning.Controllers.Words;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.MyFragment;
import com.bralenex.slovari.Learning.DataSources.Groups.GroupsDataSource;

public class WordsFragment extends MyFragment
{
    public WordsFragmentContainer wordsFragmentContainer;
    // Data Sources
    private GroupsDataSource _groupsDataSource;


    public WordsFragment()
    {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        wordsFragmentContainer = new WordsFragmentContainer(getActivity());

        _groupsDataSource = new GroupsDataSource(getActivity());


        wordsFragmentContainer.createSubviews(getActivity(), _groupsDataSource);

        return wordsFragmentContainer;
    } // onCreateView


}
