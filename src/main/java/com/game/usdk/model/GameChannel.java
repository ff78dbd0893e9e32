package com.game.usdk.model;

import java.lang.reflect.Field;

/**
 * CPS渠道混服参数, each field read from the key of the same name in game.cfg.
 */
public class GameChannel {

    public String pt_code, referer, referer_type, referer_param, ad_type, ad_param, bid, lid, pt_type,
            c_game_id, fx_c_game_id;

    public GameChannel(GameUParams params) {
        // getFields lists public fields only. Each one is set from the key of its own name, and a
        // missing key leaves it null.
        for (Field field : GameChannel.class.getFields()) {
            try {
                field.set(this, params.getString(field.getName()));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
