package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Slideview1;

/**
 * Only holds the Slideview1 reference. It declares no methods of its own.
 */
public final class SlideviewCallback implements d4.p_2.b_2<String> {

        public final Slideview1 slideview;

        public SlideviewCallback(Slideview1 slideview) {
            this.slideview = slideview;
        }

    }
