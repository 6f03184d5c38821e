/*
 * Shows one of two read-only screens chosen by the boolean intent extra "DATA": a
 * table-information panel of seven label and detail rows filled from the shared GameSettings, or a
 * scrolling list of rules whose text comes from the parallel descriptions and headings arrays
 * through TextListAdapter. onCreate binds every view before applyLayout runs, since applyLayout
 * sizes those views from screen dimensions measured against a 1280 by 720 reference. The handler
 * built in onCreate is handed to GameSettings on every resume, and onDestroy drops the drawables
 * of the background, close button and line.
 */
package com.dalrenex.playerwhist;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrenex.model.GameTable;
import com.utils.GameSettings;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

public class Help extends Activity implements View.OnClickListener {

    private FrameLayout backgroundFrame;
    ImageView closeButton;
    private LinearLayout infoLayout;
    private ImageView lineView;
    private ListView listView;
    private ScrollView scrollView;
    private TextView titleView;
    private Handler handler;

    /**
     * Seven parallel slots, one per table-information row; index i holds the views whose ids are
     * l, lb, d and pd followed by i+1, bound in onCreate, and setRow addresses them as 0 to 6.
     */
    private LinearLayout[] rowLayouts = new LinearLayout[7];
    private TextView[] labelViews = new TextView[7];
    private TextView[] detailViews = new TextView[7];
    private TextView[] pointViews = new TextView[7];

    /**
     * True when the launching intent asked for the table-information panel instead of the help
     * list.
     */
    private boolean tableMode = false;

    GameSettings gameConfig = GameSettings.getInstance();
    GameTable.Fonts fonts;
    SoundPlayer audioManager;

    /**
     * Rule paragraphs shown one per list row; getCount takes its size from this array and headings
     * is read at the same index, so both arrays hold 16 entries and must be changed in pairs.
     */
    String descriptions[] = {
            "Court piece is the card game whist in which eldest hand makes trumps after the first five cards have been dealt, and trick-play is typically stopped after one party has won seven tricks. The game is played by four players in two teams.",
            "The game is played with a full standard deck of 52 cards by four players in fixed partnerships, sitting crosswise. Cards are dealt in batches of 5-4-4.",
            "The player who sits after the dealer in the direction of play is known as trump-caller. Having received the first five cards, this player announces the trump suit (usually called rang of the game). The trump-caller leads to the first trick. In trick-play the normal whist rules apply: Players must follow suit if possible, and the highest trump, or the highest card of the suit led, takes the trick. The winner of a trick leads to the next trick.",
            "The party that wins seven or more tricks wins the hand and will usually stop the game at this point.",
            "The first trump-caller is determined at random. The role of the trump-caller only passes on to the next player if the trump-caller's party did not win the hand.",

            "Game will be played with all basic rules. There is not variation in Single Sir mode.",
            "There is some variation in this mode.",

            "Player who wins a  trick does not gather in the cards, but turns the cards of the trick face down in the centre of the table. Cards are only gathered in when the same player wins two consecutive tricks. Until then the tricks pile up in the centre.",
            "When a player does win two consecutive tricks, that player takes all the cards from the centre (the trick just won and the pile of previous tricks), adds them to his team's face down trick pile, and leads to the next trick.",
            "After a player has won two consecutive tricks and gathered in the cards, the following trick is left in the centre to begin a new pile. So if a player who has just won two consecutive tricks and taken the pile wins the next trick as well, he does not automatically take in this third trick. He would be able to do so if he also won the following trick.",
            "The player who wins the 13th and last trick takes in this and any tricks that have accumulated in the centre, even if he did not win the 12th trick.",
            "Note that it is not possible to  pick up the cards in the centre if two consecutive tricks are won by two different players of a partnership. For example if AC and BD  are two partnerships, 4 tricks are lying in the centre, \"Player A\" wins a trick and the next trick is won by \"Player C\", then they can't pick up the 6 tricks. But if the next trick is also won by Player C, then he'll  pick up all 7 tricks for AC.",
            "The team that wins seven or more tricks wins the game.",
            "Player who wins the first two tricks cannot pick them up (but a player who wins the second and third tricks can pick up the three tricks as usual).",
            "Player who wins two consecutive tricks with aces is not entitled to pick them up. The trick with second Ace is not counted as winning trick. The player who played second highest card (after Ace) will get chance to lead next trick.",

            "In case of 52 court. Team with zero trick have to pay double chips. opponent team gets double chips for winning all tricks."

    };
    /**
     * An empty string hides the heading view for that row, so the paragraph reads as part of the
     * section opened by the nearest non-empty heading above it; entries 2 to 4, for example, fall
     * under Basic Rules.
     */
    String headings[] = {
            "Introduction",
            "Basic Rules",
            "",
            "",
            "",

            "Single Sir",
            "Double Sir",

            "",
            "",
            "",
            "",
            "",
            "",
            "",

            "Double Sir With Ace Rule",
            "Double Pay"
    };

    Animation buttonAnimation;

    /**
     * Widths and horizontal margins scale reference pixels by screenHeight over 1280, heights and
     * vertical margins by screenWidth over 720. Every view and row slot must already be bound, as
     * onCreate does before calling this.
     */
    private void applyLayout() {
        // close button
        int tempClose = gameConfig.screenHeight * 84 / 1280;
        // Example: with screenHeight 1920 the close button is 1920*84/1280 = 126 px wide and
        // 126*83/84 = 124 px tall after integer division.
        int closeHeight = tempClose * 83 / 84;
        FrameLayout.LayoutParams fpClose = new FrameLayout.LayoutParams(tempClose, closeHeight, Gravity.TOP | Gravity.RIGHT);
        fpClose.rightMargin = gameConfig.screenHeight * 18 / 1280;
        fpClose.topMargin = gameConfig.screenWidth * 14 / 720;
        closeButton.setLayoutParams(fpClose);
        // title
        FrameLayout.LayoutParams fpTitle = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        fpTitle.topMargin = gameConfig.screenWidth * 43 / 720;
        titleView.setLayoutParams(fpTitle);
        // line
        int lineTempWidth = gameConfig.screenHeight * 850 / 1280;
        int lineWidth = lineTempWidth;
        // Keeps the 850:8 proportion of the divider, so an 850 px wide line is 8 px tall.
        int lineHeight = lineTempWidth * 8 / 850;
        FrameLayout.LayoutParams fpLine = new FrameLayout.LayoutParams(lineWidth, lineHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        fpLine.topMargin = gameConfig.screenWidth * 127 / 720;
        lineView.setLayoutParams(fpLine);

        int temptextListW = gameConfig.screenHeight * 1000 / 1280;
        int textListH = gameConfig.screenWidth * 535 / 720;
        // text list
        FrameLayout.LayoutParams fpList = new FrameLayout.LayoutParams(temptextListW, textListH, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        fpList.topMargin = gameConfig.screenWidth * 140 / 720;
        listView.setLayoutParams(fpList);
        listView.setDividerHeight(gameConfig.screenWidth * 10 / 720);
        // info
        int infoWidth = gameConfig.screenHeight * 950 / 1280;
        FrameLayout.LayoutParams fpInfo = new FrameLayout.LayoutParams(infoWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        fpInfo.topMargin = gameConfig.screenWidth * 150 / 720;
        infoLayout.setLayoutParams(fpInfo);
        // scroll
        LinearLayout.LayoutParams lpScroll = new LinearLayout.LayoutParams(infoWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpScroll.bottomMargin = gameConfig.screenWidth * 15 / 720;
        scrollView.setLayoutParams(lpScroll);
        // x rows
        int tempRowW = gameConfig.screenWidth * 71 / 720;
        LinearLayout.LayoutParams lpRows = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tempRowW);
        // One LayoutParams instance is shared by all rows, so a later change to it reaches every
        // row still using it.
        for (int i = 0; i < rowLayouts.length; i++)
            rowLayouts[i].setLayoutParams(lpRows);

        // Assigned after the loop so that only the final row loses the fixed height and grows with
        // its text.
        LinearLayout.LayoutParams lpLastRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpLastRow.topMargin = gameConfig.screenWidth * 6 / 720;
        rowLayouts[rowLayouts.length - 1].setLayoutParams(lpLastRow); // x row

        // x labels
        int tempXLabelsW = gameConfig.screenHeight * 300 / 1280;
        LinearLayout.LayoutParams lpLabels = new LinearLayout.LayoutParams(tempXLabelsW, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each label gets the same fixed width of screenHeight*300/1280, through one shared
        // LayoutParams.
        for (int i = 0; i < rowLayouts.length; i++)
            labelViews[i].setLayoutParams(lpLabels);
    }

    /**
     * Concatenating with "" turns a null argument into the text "null" instead of throwing.
     */
    private void setRow(int row, String label, String detail) {
        labelViews[row].setText("" + label);
        detailViews[row].setText("" + detail);
    }

    @Override
    public void onBackPressed() {
        // finish() comes first because overridePendingTransition has to follow it directly to set
        // this activity's exit animation.
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.info);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AssetManager assetManager = getAssets();
        this.fonts = new GameTable.Fonts(assetManager);

        getApplicationContext();
        this.audioManager = SoundPlayer.getInstance();

        this.titleView = findViewById(R.id.title);
        this.closeButton = findViewById(R.id.close);
        this.lineView = findViewById(R.id.line);
        this.listView = findViewById(R.id.list_view);
        this.infoLayout = findViewById(R.id.info_linear);
        this.scrollView = findViewById(R.id.info_scroll);

        this.backgroundFrame = findViewById(R.id.mainbgframe);


        for (int i = 0; i < rowLayouts.length; i++) {
            // Row views are found by generated names, so the layout has to define l1 to l7, lb1 to
            // lb7, d1 to d7 and pd1 to pd7; an absent id leaves a null slot that later calls throw
            // on.
            rowLayouts[i] = findViewById(getResources().getIdentifier("l" + (i + 1), "id", getPackageName()));
            labelViews[i] = findViewById(getResources().getIdentifier("lb" + (i + 1), "id", getPackageName()));
            detailViews[i] = findViewById(getResources().getIdentifier("d" + (i + 1), "id", getPackageName()));
            pointViews[i] = findViewById(getResources().getIdentifier("pd" + (i + 1), "id", getPackageName()));
        }

        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);


        int tempClose = gameConfig.screenHeight * 84 / 1280;
        int closeHeight = tempClose * 83 / 84;
        LinearLayout.LayoutParams lpClose = new LinearLayout.LayoutParams(tempClose, closeHeight);
        FrameLayout.LayoutParams fpClose = new FrameLayout.LayoutParams(tempClose, closeHeight);
        fpClose.topMargin = closeHeight / 17;


        int logoWidth = gameConfig.screenHeight * 347 / 1280;
        int logoHeight = logoWidth * 76 / 347;
        FrameLayout.LayoutParams fpLogo = new FrameLayout.LayoutParams((int) (logoWidth * 1.2), (int) (logoHeight * 1.2), Gravity.LEFT | Gravity.TOP);
        fpLogo.topMargin = gameConfig.screenWidth * 103 / 720;
        fpLogo.leftMargin = gameConfig.screenHeight * 50 / 1280;


        int closeBtnWidth = gameConfig.screenHeight * 43 / 1280;
        int closeBtnHeight = closeBtnWidth * 43 / 43;

        LinearLayout.LayoutParams lpCloseBtn = new LinearLayout.LayoutParams((int) (closeBtnWidth * 1.2), (int) (closeBtnHeight * 1.2));
        lpCloseBtn.leftMargin = closeBtnWidth / 4;

        // Runs only after every view above is bound, since it dereferences them all.
        applyLayout();

        closeButton.setOnClickListener(new HelpCloseClickListener(this));


        // Sizes are given in raw pixels, so the values from scaleHeight are applied without
        // density conversion.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(40.0F));
        this.titleView.setTypeface(fonts.regular);

        for (int i = 0; i < rowLayouts.length; i++) {
            this.labelViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(35.0F));
            this.detailViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(35.0F));
            this.pointViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38.0F));
            this.labelViews[i].setTypeface(fonts.regular);
            this.detailViews[i].setTypeface(fonts.regular);
            this.pointViews[i].setTypeface(fonts.regular);
        }


        Handler.Callback callback = new HelpMessageCallback(this);
        // Messages to this handler go to HelpMessageCallback; onResume publishes it to
        // GameSettings.
        handler = new Handler(callback);
        // getExtras() must not be null here; a missing "DATA" key reads as false and selects the
        // help list.
        tableMode = getIntent().getExtras().getBoolean("DATA");
        if (tableMode) {
            // The boot price comes from minBet, the category text from defaultPlayerName and the
            // mode key from message, all read from the shared settings.
            long boot = gameConfig.minBet;
            String category = gameConfig.defaultPlayerName;
            String mode = gameConfig.message;
            this.titleView.setText("Table Information");


            this.listView.setVisibility(View.GONE);
            this.infoLayout.setVisibility(View.VISIBLE);

            String m = "";
            // Maps the stored mode key to display text; a key matching none of the three leaves
            // the Mode row blank, and a null mode throws here.
            if (mode.equals("SingleSir"))
                m = "Single Sir";
            else if (mode.equals("DoubleSirWithAceRule"))
                m = "Double Sir With Ace";
            else if (mode.equals("DoubleSir"))
                m = "Double Sir";

            // Indices 0 to 6 fill all seven slots bound in onCreate; the boot is passed to
            // formatNumber as its decimal string.
            setRow(0, "Initial Boot Price ", PreferenceManager.formatNumber("" + boot));
            setRow(1, "Table Speed ", "Fast");
            setRow(2, "No. of Players ", 4 + "");
            setRow(3, "Category ", "" + category);
            setRow(4, "Mode ", "" + m);
            setRow(5, "Points ", "Complete the game and get 1 point.\nWin the game and get 1 bonus point.");
            setRow(6, "Result ", "In case of 52 court, team gets double chips for winning all tricks.");


        } else {
            this.titleView.setText("Help");
            // Each adapter row shows one descriptions entry with its heading, if it has one.
            listView.setAdapter(new TextListAdapter());
            this.listView.setVisibility(View.VISIBLE);
            this.infoLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Setting resource 0 drops the background, close-button and line drawables from their
            // views; the try keeps a failure here from escaping onDestroy.
            backgroundFrame.setBackgroundResource(0);
            closeButton.setImageResource(0);
            lineView.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Republished on every resume, so gameConfig.handler points at this screen's handler
        // whenever it returns to the foreground, replacing any handler another screen stored.
        gameConfig.handler = handler;
    }

    /**
     * Adapter over the descriptions array; getItem and getItemId both return the position itself.
     */
    final class TextListAdapter extends BaseAdapter {

        private TextListAdapter() {
        }

        @Override
        public final int getCount() {
            return descriptions.length;
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated, sized and given fonts once; recycled rows reuse the
            // ViewHolder kept in the tag and keep those settings.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.text_list, parent, false);
                holder = new ViewHolder();
                holder.dotsView = convertView.findViewById(R.id.dots);
                holder.textView = convertView.findViewById(R.id.text);
                holder.headingView = convertView.findViewById(R.id.heading);

                int width = gameConfig.screenHeight * 19 / 1280;
                // The dot keeps a 19:21 ratio; at screenHeight 1280 it is 19 by 21 px, with a 19
                // px right margin and a 10 px top margin, 21/2 after integer division.
                int height = width * 21 / 19;
                LinearLayout.LayoutParams lpDots = new LinearLayout.LayoutParams(width, height);
                lpDots.rightMargin = width;
                lpDots.topMargin = height / 2;
                holder.dotsView.setLayoutParams(lpDots);

                LinearLayout.LayoutParams lpHead = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpHead.topMargin = gameConfig.screenWidth * 35 / 720;
                holder.headingView.setLayoutParams(lpHead);

                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(35.0F));
                holder.textView.setTypeface(fonts.regular);
                holder.headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(45.0F));
                holder.headingView.setTypeface(fonts.regular);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            holder.textView.setText("" + descriptions[position]);
            // Visibility is set in both branches because a recycled row may still show the heading
            // state of another position.
            if (headings[position].equals(""))
                holder.headingView.setVisibility(View.GONE);
            else {
                holder.headingView.setVisibility(View.VISIBLE);
                holder.headingView.setText("" + headings[position]);
            }

            return convertView;
        }

        /**
         * Holds the three child views of a text_list row so getView finds them once per inflated
         * row.
         */
        final class ViewHolder {

            ImageView dotsView;
            TextView textView;
            TextView headingView;

        }

    }
}
