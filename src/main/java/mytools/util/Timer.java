/*
 * A stopwatch thread that starts in its constructor and blocks until go or arret. Time piles up in
 * duree between a stamp taken at go and the next pause or arret. While it runs, each loop sleeps
 * inter ms and then pushes the current total to the TimerI listener. pause suspends the thread and
 * go resumes it, while arret ends the loop and drops the listener.
 */
package mytools.util;

import java.util.Date;

public class Timer extends Thread {
	final static boolean DEBUG = false;

	/**
	 * duree holds the milliseconds from finished run spans; the open span since stamp is added by
	 * getNewDuree.
	 */
	long duree;

	long inter;

	volatile boolean isRunning;

	volatile boolean isEnding;

	String nom;

	volatile TimerI maj;

	long stamp;
	public Timer(long inter, String nom) {
		this.inter = inter;
		this.nom = nom;
		duree = 0;
		stamp = 0;
		maj = null;
		isRunning = false;
		isEnding = false;
		start();

	}

	public void setRefresh(TimerI maj) {
		this.maj = maj;
	}

	public void run() {
		synchronized (this) {
			// wait() is woken by the notify in go or arret.
			while (!isRunning && !isEnding)
				try { wait(); } catch (InterruptedException e) { isEnding = true; }
		}
		while (!isEnding) {
			try {
				Thread.sleep(inter);
			} catch (InterruptedException e) {
				isEnding = true;
				isRunning = false;
				pause();
			}
			TimerI m = maj;
			if (m != null)
				m.refreshTimer(getNewDuree());
		}
	}

	public void raz() {
		duree = 0;
		if (maj != null)
			maj.refreshTimer(getNewDuree());
	}

	public void go() {
		if (!isRunning) {
			stamp = new Date().getTime();
			// This resume matters only after a pause has suspended the thread.
			resume();
		}
		isRunning = true;
		synchronized (this) { notify(); }
	}

	public void arret() {
		if (!isEnding) {
			isEnding = true;
			if (isRunning) {
				duree += new Date().getTime() - stamp;
				isRunning = false;
				if (maj != null)
					maj.refreshTimer(getNewDuree());
			}
			maj = null;
			// Resumes a thread that pause suspended, so it can see isEnding and leave run.
			resume();
			synchronized (this) { notify(); }
		}
	}

	public void pause() {
		if (isRunning) {
			duree += new Date().getTime() - stamp;
			isRunning = false;
			if (maj != null)
				maj.refreshTimer(getNewDuree());
			// Once ending has begun it does not suspend, so the thread can still finish.
			if (!isEnding)
				suspend();
		}

	}

	public long getNewDuree() {
		long tmp = 0;
		if (isRunning)
			tmp = new Date().getTime() - stamp;
		return duree + tmp;

	}

	public String toString() {
		return new StringBuffer(String.valueOf(nom)).append(":").append(getNewDuree()).append("[").append(isRunning).append("]").toString();
	}

}
