package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import co.ixnovik.ixnovik.BR;
import co.ixnovik.ixnovik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The change-password dialog's binding over its layout: the minimum length set through
 * setVariable shows in the requirements text.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Test
    public void changePasswordDialogShowsTheMinimumLengthSetThroughItsVariable() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.dialog_change_password, null, false);
        DialogChangePasswordBinding binding = new DialogChangePasswordBindingImpl(null, root);

        assertTrue(binding.setVariable(BR.minLength, 8));
        binding.executePendingBindings();

        assertEquals("At least 8 characters", binding.requirementsText.getText().toString());
    }
}
