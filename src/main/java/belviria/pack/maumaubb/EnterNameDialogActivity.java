package belviria.pack.maumaubb;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Shows MyCustomDialog; the name entered with OK is saved through Singletone.updateUserName.
 * However the dialog closes, this screen closes with it.
 */
public class EnterNameDialogActivity extends Activity
{
	Singletone s = Singletone.getClientInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		MyCustomDialog dialog = new MyCustomDialog(this, s.UserName, new MyCustomDialog.ReadyListener() {
			@Override
			public void ready(String name) {
				s.updateUserName(name);
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				finish();
			}
		});
		dialog.show();
	}
}
