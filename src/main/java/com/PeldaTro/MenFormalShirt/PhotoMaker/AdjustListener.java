package com.PeldaTro.MenFormalShirt.PhotoMaker;

/**
 * Declares no methods; AdjustAdapter only stores the instance.
 */
public interface AdjustListener {
}
