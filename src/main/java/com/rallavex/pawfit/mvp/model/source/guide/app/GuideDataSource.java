package com.rallavex.pawfit.mvp.model.source.guide.app;

/**
 * Each guide has one shown flag with its own getter and setter; no flag is derived from another.
 */
public interface GuideDataSource {

    boolean isGuideHomeShown();

    boolean isGuideMapShown();

    void setGuideHomeShown(boolean shown);

    void setGuideMapShown(boolean shown);

    boolean isGuideDeviceShown();

    boolean isGuidePetShown();

    void setGuideDeviceShown(boolean guideDeviceShown);

    void setGuidePetShown(boolean guidePetShown);

    boolean isGuideShareShown();

    void setGuideShareShown(boolean guideShareShown);


}
