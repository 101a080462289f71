package com.melmetro.android.game.yofinditDreamCartoon;

/**
 * Round timer and score; carriedScore sums committed rounds, and a round is over after maxActions
 * actions or once duration has elapsed.
 */
public class ScoreTimer {
    private long startTime;

    private long lastActionTime; 
    private long lastEventTime; // a wrong touch
    private long firstActionDelay; 
    private long pauseStart;
    private long totalPaused;
    private int score;
    private int carriedScore;
    private int maxActions;
    private int actionCount;
    private int missCount; 
    private int streak;
    private int penalty;

    private long duration;
    private boolean paused;

    ScoreTimer(int maxActions, long duration) {
        this.maxActions = maxActions;
        this.duration = duration;
        this.carriedScore = 0;
        reset();
    }

    private void reset() {
        paused=false;
        score = 0;
        startTime = System.currentTimeMillis();
        pauseStart = 0;
        totalPaused = 0;
        lastActionTime = 0;
        lastEventTime = 0;
        firstActionDelay = 0;
        actionCount = 0;
        missCount = 0; // wrong touches
        streak = 1; // action without much delay
        penalty = 0;
    }
    
    private int computeScore(long interval) {
        // Tenths of the duration spent before the first action; 25 s of a 100 s round gives bucket
        // 2, base 120.
        int bucket=(int)((float)firstActionDelay/duration*10.0f);
        float base;
        float t;
        if(bucket<=1)
            base=150.0f;
        else if(bucket==2) 
            base=120.0f;
        else if(bucket==3)
            base=100.0f;
        else if(bucket==4)
            base=90.0f;
        else
            base=75.0f;
        
        // Negative log of the elapsed fraction, so earlier actions earn more: half the time gone
        // gives 0.69 × base, capped at 10 × base.
        t=-1*(float)Math.log(((float)(lastActionTime-startTime))/duration);
        if(t>=10.0f) {
            t=base*10.0f;
        } else {
            t=base*t;
        }
        
        // 300 ms blocks since the previous action, fractions included, 0 for the first action; an
        // action within one block extends the streak.
        float n=interval/300f;// which block
        if( (n>0)&&(n<1.0f) ) {
            streak++;
        } else {
            streak=0;
        }
        if(n>0) {
            // One block multiplies by 2.25, two blocks by 1.5625.
            t*=(float)Math.pow(1.0+0.5/n,2.0);
        }
        t*=(1.0f+0.5f*streak*streak);
        // missCount/2 is integer division: 0 or 1 miss leaves t unchanged, 2 or 3 misses cut it by
        // 10%.
        t*=(1.0f-(missCount/2)*(missCount/2)*0.1f);
        t*=(1.0f/(penalty*penalty+1));
        
        if(firstActionDelay<1000) {
            // Bonus for a first action under one second: at 500 ms it adds 500 × 2 = 1000.
            t+=(1000-firstActionDelay)*(1000f/firstActionDelay);
        }
        // A non-positive result still earns 10 points.
        if(t<=0f)
            t=10f;
        score+=(int)t;
        // Misses counted since the previous action are consumed by this action.
        lastEventTime=0;
        missCount=0;
        
        return (int)t;
    }

    /**
     * Takes 100 points for each full three misses since the last action, at most 400, and moves the
     * start back 5 s, so less time remains.
     */
    private int applyPenalty(long interval) {
        int maxPenalty = 400;
        int deduction = (missCount / 3) * 100;
        deduction = (deduction > maxPenalty) ? maxPenalty : deduction;
        score -= deduction;
        startTime -= 5000; // costs five seconds of the remaining time
        return -deduction;
    }

    public int onAction() { // return delta score
        actionCount++;

        long now = System.currentTimeMillis();
        // Zero means no action or miss yet; only the first one sets the delay.
        if (firstActionDelay == 0) {
            firstActionDelay = now - startTime;
        }

        long interval = (lastActionTime != 0) ? (now - lastActionTime) : 0;
        lastActionTime = now;

        return computeScore(interval);
    }

    public int onMiss() {
        long now = System.currentTimeMillis();

        if (firstActionDelay == 0) {
            firstActionDelay = now - startTime;
        }

        missCount++;
        lastEventTime = now;

        return applyPenalty(0);
    }

    public void resume() {
        // Shifts every timestamp by the paused span so paused time is not counted; without a
        // preceding pause this restarts the round.
        if(paused) {
        long now = System.currentTimeMillis();
        long interval = now - pauseStart;
        totalPaused += interval;
        startTime+=interval;
        if (lastActionTime > 0)
            lastActionTime += interval;
        if (lastEventTime > 0)
            lastEventTime += interval;
        paused = false;
        } else {
            reset();
        }
    }

    public void commitRound() {
        // A round with no actions adds nothing to the carried total.
        if(actionCount>0)
            carriedScore += score;

        reset();
    }

    public void resetAll() {
        carriedScore = 0;
        reset();
    }

    public void pause() {
        paused = true;
        pauseStart = System.currentTimeMillis();
    }

    public int getScore() {
        return score;
    }

    public int getTotalScore() {
        return carriedScore+score;
    }

    // While paused the round's clock stands at the pause.
    private long now() {
        return paused ? pauseStart : System.currentTimeMillis();
    }

    public long getRemainingTime() {
        long elapsed = now() - startTime;
        long remaining = duration - elapsed;
        return (remaining<=0)?0:remaining;
    }
    
    public long getDuration() {
        return duration;
    }

    public boolean isExpired() {
        long elapsed = now() - startTime;
        return (duration - elapsed) <= 0;
    }

    public long getElapsed() {
        return now() - startTime;

    }

    public boolean isOver() {
        return (maxActions <= actionCount)||isExpired();
    }
}
