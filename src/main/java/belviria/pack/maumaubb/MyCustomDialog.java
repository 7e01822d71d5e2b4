/*
 * Shows a dialog built from the custom_dialog layout, with a name field and an OK button. Pressing
 * OK passes the field's text to the ReadyListener given at construction, then dismisses the
 * dialog.
 */
package belviria.pack.maumaubb;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MyCustomDialog extends Dialog {

	private String name;
	EditText etName;
	
	private ReadyListener readyListener;

	public MyCustomDialog(Context context, String name, ReadyListener readyListener) {
		super(context);
		this.name = name;
		this.readyListener = readyListener;
	}

	@Override
	public void onCreate(Bundle inst) {
		super.onCreate(inst);

		this.setContentView(R.layout.custom_dialog); 
		this.setTitle("Enter your Name "); 

		Button buttonOK = findViewById(R.id.button01); 
		buttonOK.setOnClickListener(new OKListener());  
		
		// etName is only set here, so OKListener relies on onCreate having run before it fires.
		etName = findViewById(R.id.name_box);	
	}

	private class OKListener implements android.view.View.OnClickListener {
		public void onClick(View v) {
			// String.valueOf turns the field's text into a String, which is "" when the field is
			// empty. The listener gets it before the dismiss.
			readyListener.ready(String.valueOf(etName.getText()));
			MyCustomDialog.this.dismiss(); 
		}
	}

	
	
	
	
	public interface ReadyListener {    
		public void ready(String name); 
		}

}
