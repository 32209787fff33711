/*
 * Activity whose creation only runs the platform's default setup and sets no content view.
 */
package com.bralenex.slovari.Controllers.Extensions.ViewControllers;

import android.app.Activity;
import android.os.Bundle;

public class Storyboard extends Activity{


    @Override
    protected void  onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

}
