package cn.com.telsalor.anywheresubscribe.util;

/**
 * 轮播自动播放线程
 * 
 */
class AutoPlayThread extends Thread {
	final PmGlide glide;

	AutoPlayThread(PmGlide glide) {
		super();
		this.glide = glide;
	}

	@Override
	public void run() {
		// Every 3 s asks the handler to show currentPosition, then advances it. Stops once
		// autoPlay is false or a newer thread has started.
		while (glide.autoPlay && glide.playThread == this) {
			glide.handler.sendEmptyMessage(glide.currentPosition);
			glide.currentPosition++;
			try {
				sleep(glide.intervalMs);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
