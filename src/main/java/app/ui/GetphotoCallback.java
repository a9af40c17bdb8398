package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Getphoto;

/**
 * Holds the Getphoto instance it was built with and declares no methods of its own.
 */
public final class GetphotoCallback implements t8.c_2 {
    public final Getphoto photo;

    public GetphotoCallback(Getphoto photo) {
        this.photo = photo;
    }
}
