// Stand-in for YC video player kernel: the kind of decoding kernel a player uses. No kernel is rebuilt
// (the stand-in player keeps only url and play state), so the factory just names the chosen kernel.
package com.yc.kernel.factory;

public abstract class PlayerFactory {
}
