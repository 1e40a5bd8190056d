package com.rallavex.pawfit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.rallavex.pawfit.databinding.RvHeaderBottomDialogBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The aapt-built resources: a layout of the tree inflates through its own binding class. */
@RunWith(AppTestRunner.class)
public class ResourcesTest {
    @Test
    public void bindingInflatesItsLayoutUnderTheAppThemeWithThePinnedIds() {
        assertEquals(2131493421, R.layout.rv_header_bottom_dialog);
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RvHeaderBottomDialogBinding binding = RvHeaderBottomDialogBinding.inflate(LayoutInflater.from(context));
        assertSame(binding.tvTitle, binding.getRoot().findViewById(0x7f09080b));
    }

    @Test
    public void everyBindingClassInTheBuildInflatesItsLayout() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        File dir = new File(getClass().getClassLoader()
                .getResource("com/rallavex/pawfit/databinding/RvHeaderBottomDialogBinding.class").toURI()).getParentFile();
        File[] files = dir.listFiles((d, n) -> n.endsWith("Binding.class"));
        List<String> failures = new ArrayList<>();
        for (File file : files) {
            Class<?> type = Class.forName("com.rallavex.pawfit.databinding." + file.getName().replace(".class", ""));
            LayoutInflater inflater = LayoutInflater.from(context);
            android.widget.FrameLayout parent = new android.widget.FrameLayout(context);
            try {
                Method inflate;
                try {
                    inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) { // <merge> layouts attach to their parent
                    inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                    inflate.invoke(null, inflater, parent);
                }
            } catch (Exception e) {
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                failures.add(type.getSimpleName() + ": " + root + " at " + root.getStackTrace()[0]);
            }
        }
        assertTrue(files.length > 1);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
