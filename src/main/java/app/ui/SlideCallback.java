package app.ui;

import com.PeldaTro.MenFormalShirt.PhotoMaker.Slideview1;

/**
 * Both callbacks read only Slideview1.DEFAULT_FLAG and the slideview reference. The object passed
 * in is never kept.
 */
public final class SlideCallback extends c6.b_2 {
    public final Slideview1 slideview;

    @Override
    public final void l(Object obj) {
        c6.a_2 interstitialAd = (c6.a_2) obj;
        Slideview1 slideView = slideview;
        int flag = Slideview1.DEFAULT_FLAG;
        slideView.getClass();
    }

    @Override
    public final void i(q5.j_2 loadAdError) {
        int flag = Slideview1.DEFAULT_FLAG;
        slideview.getClass();
    }

    public SlideCallback(Slideview1 slideview) {
        this.slideview = slideview;
    }
}
