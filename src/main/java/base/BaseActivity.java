package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the Hilt activity bases.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
