/*
 * Fragment whose view is the container held in its public field; onCreateView ignores the inflater
 * and parent and returns that field, so it must be set before the view is created.
 */
package com.bralenex.slovari.Learning.Controllers.Lessons.Preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralenex.slovari.Controllers.Extensions.MyFragment;

public class LessonPreviewFragment extends MyFragment
{
    public LessonPreviewFragmentContainer _container;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getActivity();
        return _container;
    }
}
