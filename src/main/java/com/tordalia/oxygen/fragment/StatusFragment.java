/*
 * Carries a subclass's public Integer and List fields across fragment recreation by reflection.
 * onSaveInstanceState reads each such field through its getter and stores it in the Bundle under
 * the field's name. onCreate passes a non-null saved Bundle to restoreFields, which matches each
 * key to a public field of that name and writes the value back through its setter. A field
 * round-trips only if it is public and has getX and setX methods named after it.
 */
package com.tordalia.oxygen.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class StatusFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			restoreFields(savedInstanceState);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		for (Field field : this.getClass().getFields()) {
			// The declared type must be exactly Integer or List, so int or ArrayList fields are
			// ignored.
			if (field.getType().equals(Integer.class)) {
				Integer value = (Integer) getFieldValue(field);
				if (value != null) {
					outState.putInt(field.getName(), value);
				}
			} else if (field.getType().equals(List.class)) {
				List value = (List) getFieldValue(field);
				// Only a non-empty ArrayList whose first element is Parcelable is stored; a null
				// or empty list writes no key.
				if (value != null && value instanceof ArrayList && !value.isEmpty() && value.get(0) instanceof Parcelable) {
					outState.putParcelableArrayList(field.getName(), (ArrayList) value);
				}
			}
		}
	}

	protected void restoreFields(Bundle savedInstanceState) {
		if (savedInstanceState.keySet() != null) {
			for (String key : savedInstanceState.keySet()) {
				Field field = null;
				try {
					// Keys with no public field of that name throw here and are skipped.
					field = this.getClass().getField(key);
					if (field.getType().equals(Integer.class)) {
						setFieldValue(field, savedInstanceState.get(key));
					} else if (field.getType().equals(List.class)) {
						setFieldValue(field, savedInstanceState.get(key));
					}
				} catch (NoSuchFieldException e) {
				}
			}
		}
	}

	private void setFieldValue(Field field, Object value) {
		// E.g. field count gives setCount, looked up with the field's type as its parameter; any
		// lookup or call failure leaves the field untouched.
		StringBuffer getName = new StringBuffer("set").append(Character.toUpperCase(field.getName().charAt(0))).append(field.getName().substring(1));
		try {
			getClass().getMethod(getName.toString(), field.getType()).invoke(this, value);
		} catch (NoSuchMethodException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	private Object getFieldValue(Field field) {
		Object value = null;
		StringBuffer getName = new StringBuffer("get").append(Character.toUpperCase(field.getName().charAt(0))).append(field.getName().substring(1));
		try {
			value = getClass().getMethod(getName.toString()).invoke(this);
		} catch (NoSuchMethodException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
		return value;
	}

}
