package app.ui;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionResultActivity extends AppCompatActivity {
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only request code 52 is examined, and only its first entry; an interrupted request
        // comes back with none.
        if (i == 52 && iArr.length > 0) {
            int i2 = iArr[0];
            String str = strArr[0];
        }
    }
}
