package android.support.b;

/** A table of the game: its name, the bet it takes, the chips it pays at most and the points a game is played to. */
public class a_2 {
    private String name;
    private long minBet;
    private long maxChips;
    private int points;

    public void a(String name) {
        this.name = name;
    }

    public void a(long minBet) {
        this.minBet = minBet;
    }

    public void b(long maxChips) {
        this.maxChips = maxChips;
    }

    public void a(int points) {
        this.points = points;
    }

    public String a() {
        return name;
    }

    public int b() {
        return points;
    }

    public int getBidValue() {
        return points;
    }

    public int c() {
        return (int) minBet;
    }

    public long d() {
        return maxChips;
    }
}
