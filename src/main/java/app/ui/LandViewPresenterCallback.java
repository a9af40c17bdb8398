package app.ui;

import app.crop.EditableItem;

import com.PeldaTro.MenFormalShirt.PhotoMaker.landView;

/**
 * Holds a view and presenter pair. It adds no callback behavior of its own.
 */
public final class LandViewPresenterCallback implements EditableItem.Callback {

	public final landView view;
	public final EditableItem presenter;

	public LandViewPresenterCallback(landView view, EditableItem presenter) {
		this.view = view;
		this.presenter = presenter;
	}
}
