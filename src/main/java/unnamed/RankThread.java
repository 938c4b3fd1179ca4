/*
 * Calls UIRank.startRankRequest for its rank screen on a new thread once started.
 */
package unnamed;

import com.alvaren.shisanmei.UIRank;

public class RankThread extends Thread {
	final UIRank rank;

	public RankThread(UIRank rank) {
		super();
		this.rank = rank;
	}

	@Override
	public void run() {
		UIRank.startRankRequest(rank);
	}
}
