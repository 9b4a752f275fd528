package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;

import co.ixnovik.ixnovik.BR;
import co.ixnovik.ixnovik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The change-password dialog's binding, found for its layout through the app's mapper: the
 * minimum length set through setVariable shows in the requirements text.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Test
    public void changePasswordDialogShowsTheMinimumLengthSetThroughItsVariable() {
        DialogChangePasswordBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.dialog_change_password, null, false);

        assertTrue(binding.setVariable(BR.minLength, 8));
        binding.executePendingBindings();

        assertEquals("At least 8 characters", binding.requirementsText.getText().toString());
    }
}
