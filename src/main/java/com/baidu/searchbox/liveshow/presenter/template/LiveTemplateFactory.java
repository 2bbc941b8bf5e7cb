/*
 * Chooses the template for a live room from its mode: single mode gives a LandscapePresenter and
 * dual mode an ImageTextTemplate, each built from the first extra argument cast to LiveRepository.
 * Any other mode returns null and logs an error in debug builds.
 */
package com.baidu.searchbox.liveshow.presenter.template;

import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveRepository;

public class LiveTemplateFactory {
    public static BaseLiveTemplate create(final LiveRoom model, Object... objects) {
        BaseLiveTemplate template = null;
        // Single mode is checked first, so it wins if both checks were true. objects[0] must be a
        // LiveRepository.
        if (model.isSingleMode()) {
            template = new LandscapePresenter((LiveRepository) objects[0]);
        } else if (model.isDualMode()) {
            template = new ImageTextTemplate((LiveRepository) objects[0]);
        } else {
            if (AppConfig.isDebug()) {
                Log.e("LiveTemplateFactory", "getTemplate is null!!!");
            }
        }
        return template;
    }
}
