package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the PIN setup and door lock screens.
 */
public class BaseActivity extends AppCompatActivity {
}
