package app.ui;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionResultActivity extends AppCompatActivity {
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 52 is examined, and only its first entry; an interrupted request
        // comes back with none.
        if (requestCode == 52 && grantResults.length > 0) {
            int grantResult = grantResults[0];
            String permission = permissions[0];
        }
    }
}
