/*
 * Cycles a TextSwitcher through a fixed list every 3 seconds by reposting one Runnable on the
 * switcher.
 */
package com.jalratra.xc.widget;

import android.widget.TextSwitcher;

import java.util.List;

/**
 * TextSwitcher轮播文字：start()开始每隔一段时间切换到下一条，stop()停止
 */
public class TextSwitcherAnimation {

    private static final long INTERVAL = 3000;

    private final TextSwitcher textSwitcher;
    private final List<String> texts;
    private int index = 0;
    private boolean running = false;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first entry after the last, so with 3 texts the index goes 0, 1, 2, 0.
            index = (index + 1) % texts.size();
            textSwitcher.setText(texts.get(index));
            textSwitcher.postDelayed(this, INTERVAL);
        }
    };

    public TextSwitcherAnimation(TextSwitcher textSwitcher, List<String> texts) {
        this.textSwitcher = textSwitcher;
        this.texts = texts;
        if (!texts.isEmpty()) {
            // setCurrentText shows the first entry without the switch animation.
            textSwitcher.setCurrentText(texts.get(0));
        }
    }

    public void start() {
        // Fewer than two texts leaves nothing to switch. The running flag stops a second start
        // from posting the Runnable twice.
        if (running || texts.size() < 2) {
            return;
        }
        running = true;
        textSwitcher.postDelayed(next, INTERVAL);
    }

    public void stop() {
        running = false;
        // Removing the pending post ends the chain of reposts.
        textSwitcher.removeCallbacks(next);
    }
}
