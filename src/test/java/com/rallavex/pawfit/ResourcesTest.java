package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.rallavex.pawfit.databinding.RvHeaderBottomDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt-built resources: a layout of the tree inflates through its own binding class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // App is still left out of the build (build/left-out.txt)
public class ResourcesTest {
    @Test
    public void bindingInflatesItsLayoutUnderTheAppThemeWithThePinnedIds() {
        assertEquals(2131493421, R.layout.rv_header_bottom_dialog);
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RvHeaderBottomDialogBinding binding = RvHeaderBottomDialogBinding.inflate(LayoutInflater.from(context));
        assertSame(binding.tvTitle, binding.getRoot().findViewById(0x7f09080b));
    }
}
