// Stand-in for YC video player kernel: the ijkplayer kernel choice (no ijkplayer is bundled; see PlayerFactory).
package com.yc.kernel.impl.ijk;

import com.yc.kernel.factory.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
