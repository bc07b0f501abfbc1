/*
 * Shows one entry of RimasBecquerActivity.datos with previous and next buttons, a favourite box
 * and a share button. Every change of position goes through mostrar, which redraws number, text
 * and box from favorito; each tap on the box writes to the table at once.
 */
package com.lanvelor.rimas;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Shows one rima, opened from the list with the extra "Position", the 0-based index into
 * RimasBecquerActivity.datos.
 */
public class Rima extends Activity {
	SQLiteDatabase db;
	int position;
	TextView rimaNum;
	TextView texto;
	CheckBox favorito;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rima);
		db = new DataBaseHelper(this).getWritableDatabase();
		position = getIntent().getIntExtra("Position", 0);
		rimaNum = (TextView) findViewById(R.id.rima_num);
		texto = (TextView) findViewById(R.id.textView1);
		favorito = (CheckBox) findViewById(R.id.checkBox1);
		mostrar();

		findViewById(R.id.anterior).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (position > 0) {
					position--;
					mostrar();
				}
			}
		});
		findViewById(R.id.siguiente).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stops at datos.length - 1, so mostrar never indexes past the end.
				if (position < RimasBecquerActivity.datos.length - 1) {
					position++;
					mostrar();
				}
			}
		});
		favorito.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Object[] id = { position };
				if (favorito.isChecked()) {
					// Or ignore leaves an existing row in place instead of failing on the primary
					// key.
					db.execSQL("insert or ignore into favorito (id) values (?)", id);
				} else {
					db.execSQL("delete from favorito where id = ?", id);
				}
			}
		});
		findViewById(R.id.enviar).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_TEXT, RimasBecquerActivity.datos[position]);
				startActivity(Intent.createChooser(send, "Enviar"));
			}
		});
	}

	/** Shows the rima at position: its number, its entry and whether it is a favourite. */
	void mostrar() {
		// Shown numbers are 1-based: position 0 shows 1.
		rimaNum.setText(String.valueOf(position + 1));
		texto.setText(RimasBecquerActivity.datos[position]);
		// A row exists only for a favourite, so moveToFirst is true just then and checks the box;
		// position goes as text since rawQuery takes String arguments.
		Cursor cursor = db.rawQuery("select id from favorito where id = ?",
				new String[] { String.valueOf(position) });
		favorito.setChecked(cursor.moveToFirst());
		cursor.close();
	}
}
