/*
 * Screen that only sets its content to the activity_pdfview layout when created; resuming adds
 * nothing beyond the superclass.
 */
package vi.imagestopdf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class pdfviewActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_pdfview);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
