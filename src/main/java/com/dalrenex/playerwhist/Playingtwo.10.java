package com.dalrenex.playerwhist;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrenex.model.GameState;
import com.utils.BaseActivity;
import com.utils.GameSettings;
import org.json.JSONObject;

public class Playingtwo extends BaseActivity implements View.OnClickListener 
{
  public static boolean paused;
  public static Handler handler;
  public static int counter;
  public static boolean isPaused;
  public static boolean biddingActive;
  public static int currentPlayer;
  ImageView leftCard;
  ImageView rightCard;
  ImageView cardBackC;
  ImageView bottomCardBack;
  TextView messageText;
  ImageView leftArrow;
  ImageView trumpImage;
  ImageView bottomArrow2;
  TextView bidLabel2;
  Button bidButtonOne, bidButtonTwo, bidButtonThree;
  FrameLayout buttonFrame;
  LinearLayout leftArrowBar;
  LinearLayout trumpArrowBar;
  LinearLayout bottomArrowBar;
  ImageView playedCardView;
  private ImageView overlayImage;
  FrameLayout tableFrame;
  int cardCount;
  ImageView cardBack, bottomCard, bottomSeatImage;
  ImageView[] cardViews;
  int roundCount;
  ImageView[] kittyCardViews;
  boolean flipPending;
  long animDuration;
  private boolean animationsEnabled;
  GameSettings gameConfig;
  GameState gameState;
  String[] cardCodes;
  int[] cardFaceResIds;
  int[] trumpCardImageIds;
  
  /**
   * Clears the bid label, hides it (8 is GONE) and restores the default look of all three bid
   * buttons, enabling them only when bl is true.
   */
  private void resetBidButtons(boolean bl)
  {
    this.bidLabel2.setVisibility(8);
    
    this.bidLabel2.setText("");
    
    this.bidButtonOne.setBackgroundResource(R.drawable.btn);
    
    this.bidButtonTwo.setBackgroundResource(R.drawable.btn);
    
    this.bidButtonThree.setBackgroundResource(R.drawable.btn);
    
    this.bidButtonOne.setEnabled(bl);
    
    this.bidButtonTwo.setEnabled(bl);
    
    this.bidButtonThree.setEnabled(bl);
    
  }

  /**
   * Returns the text before the first "-" in a card code; a code without "-" comes back whole.
   */
  private static String getCardSuit(String cardCode) 
  {
    String[] cardArr = new String[0];
    try 
    {
      cardArr = cardCode.split("-");
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
    }
    return cardArr[0];
  }

  /**
   * Forces a redraw of the table; any exception, including an unset tableFrame, is printed and
   * ignored.
   */
  final void refreshTable()
  {
    try
    {
      this.tableFrame.invalidate();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
  }

  /**
   * Moves the seat's current card from its hand position to the table centre, spinning it half a
   * turn on the way.
   */
  private void animateCardToTable(int seat)
  {
    // Drop any earlier animation and rotation so this one always starts from an upright card at
    // the seat.
    if (this.cardViews[seat].getAnimation() != null)
    {
      this.cardViews[seat].clearAnimation();
    }
    this.cardViews[seat].setRotation(0.0F);
    this.buttonFrame.setVisibility(8);
    // Set before the animation choice; with animations off it is cleared right away so
    // finishCardMove runs once.
    this.flipPending = true;
    // INVISIBLE (4), not GONE, so the view keeps its bounds and its centre can still be measured
    // for the move below.
    this.playedCardView.setVisibility(4);
    for (int i = 0; i < this.cardCodes.length; i++)
    {
      if (gameState.playedCards.get(seat).contains(this.cardCodes[i]))
      {
        int imageRes;
        // trump cards use their own face images
        if (gameState.playedCards.get(seat).contains(gameState.trumpSuit))
        {
          this.cardViews[seat].setImageResource(this.trumpCardImageIds[i]);
          imageRes = this.trumpCardImageIds[i];
        }
        else
        {
          this.cardViews[seat].setImageResource(this.cardFaceResIds[i]);
          imageRes = this.cardFaceResIds[i];
        }
        this.playedCardView.setBackgroundResource(imageRes);
        // "N" means no suit has been led yet, so the first card played in the trick sets the led
        // suit from its code's prefix.
        if (gameState.currentColor.equals("N"))
        {
          String[] cardParts = this.cardCodes[i].split("-");
          gameState.currentColor = cardParts[0];
          (new StringBuilder(">>>>> new current color assingned = sosyo.currentColor")).append(gameState.currentColor);
        }
      }
    }
    AnimationSet animationSet = new AnimationSet(true);
    RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
    // The 50 ms offset plus a duration 50 ms shorter makes the spin end with the move, e.g.
    // animDuration 500 spins from 50 to 500 ms.
    rotateAnimation.setStartOffset(50L);
    rotateAnimation.setDuration(this.animDuration - 50L);
    animationSet.addAnimation(rotateAnimation);
    // move the card from the seat to the table centre
    float deltaX = getCenterX(this.playedCardView) - getCenterX(this.cardViews[seat]);
    float deltaY = getCenterY(this.playedCardView) - getCenterY(this.cardViews[seat]);
    TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
    translateAnimation.setDuration(this.animDuration);
    animationSet.addAnimation(translateAnimation);
    // Without fill-after the view returns to its seat position when the animation ends.
    animationSet.setFillAfter(false);
    if (this.animationsEnabled)
    {
      this.cardViews[seat].startAnimation(animationSet);
    }
    else if (this.flipPending)
    {
      this.flipPending = false;
      finishCardMove(seat);
    }
    // Runs without waiting for the animation to end.
    updateTurn();
    animationSet.setAnimationListener(new CardFlipListener(this, seat));
  }

  
  /**
   * Picks the card for this seat and passes it as a "TOC" event to onServerMessage, the same path
   * a server message takes.
   */
  private void sendTransferCard(int currentPlayer)
  {
    String str = "N";
    try
    {
      JSONObject localJSONObject1 = new JSONObject();
      localJSONObject1.put("seat", currentPlayer);
      int hs;
      (new StringBuilder(">>>>>>...  @send Transffer ...current color of card = ")).append(gameState.currentColor);
      
      // Computed from the led suit before the card is chosen.
      hs = isCardAllowed(gameState.currentColor, currentPlayer);
      
      if (gameConfig.message.equals("bidwhist_mode"))
      {
        (new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder ")).append(gameState.selectedOrder);
        (new StringBuilder("<<<<<<<<<<<<< @@ sosyo.selectedOrder_notrump ")).append(gameState.selectedOrderNoTrump);
        (new StringBuilder("<<<<<<<<<<<<< @@ sosyo.isNoTrump ")).append(gameState.isNoTrump);
          // A chosen trump order comes first, then the no-trump order, and only when isNoTrump is
          // set.
          if (gameState.selectedOrder.equals(gameState.order_up))
          {
              str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
          }
          else if (gameState.selectedOrder.equals(gameState.order_down))
          {
              str = gameState.orderDownPlayer.getCard(currentPlayer, false);
          }
          else if ((gameState.selectedOrderNoTrump.equals(gameState.order_up)) && (gameState.isNoTrump))
          {
              str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
          }
          else if ((gameState.selectedOrderNoTrump.equals(gameState.order_down)) && (gameState.isNoTrump))
          {
              str = gameState.orderDownPlayer.getCard(currentPlayer, false);
          }
          else if ((gameState.isNoTrump) && (gameState.selectedOrder.equals(gameState.order_up)))
          {
              str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
          }
          else if ((gameState.isNoTrump) && (gameState.selectedOrder.equals(gameState.order_down)))
          {
              str = gameState.orderDownPlayer.getCard(currentPlayer, false);
          }
          // no order chosen yet: take it from the visible arrow bar
          else if (this.bottomArrowBar.getVisibility() == 0)
          {
              if (this.bottomArrow2.getTag().toString().equalsIgnoreCase("up"))
              {
                  gameState.selectedOrder = gameState.order_up;
                  str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
              }
              else
              {
                  gameState.selectedOrder = gameState.order_down;
                  str = gameState.orderDownPlayer.getCard(currentPlayer, false);
              }
          }
          else if (this.leftArrowBar.getVisibility() == 0)
          {
              if (this.leftArrow.getTag().toString().equalsIgnoreCase("up"))
              {
                  gameState.selectedOrder = gameState.order_up;
                  str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
              }
              else
              {
                  gameState.selectedOrder = gameState.order_down;
                  str = gameState.orderDownPlayer.getCard(currentPlayer, false);
              }
          }
          else if (this.trumpArrowBar.getVisibility() == 0)
          {
              if (this.trumpImage.getTag().toString().equalsIgnoreCase("up"))
              {
                  gameState.selectedOrder = gameState.order_up;
                  str = gameState.orderUpPlayer.getCardForSeat(currentPlayer, false);
              }
              else
              {
                  gameState.selectedOrder = gameState.order_down;
                  str = gameState.orderDownPlayer.getCard(currentPlayer, false);
              }
          }
      }
      else 
      {
          str = gameState.trickPlayer.chooseCard(currentPlayer, true);
      }
    
      (new StringBuilder(">>>>>>  XOXOXOXO result card = ")).append(str).append("      ").append(this.gameState.isNoTrump).append("     ").append(gameState.trumpSuit);
    
      // a trump played off the led suit means the seat has no card of that suit
      if ((!gameState.currentColor.equals(getCardSuit(str))) && (getCardSuit(str).equals(gameState.trumpSuit)))
      { 
    	  if (currentPlayer == 1)
          {
              markSuit(gameState.voidSuitsSeatOne, gameState.currentColor);
          }
          else if (currentPlayer == 4)
          {
              markSuit(gameState.voidSuitsSeatFour, gameState.currentColor);
          }
          else if (currentPlayer == 2)
          {
              markSuit(gameState.voidSuitsSeatTwo, gameState.currentColor);
          }
          else if (currentPlayer == 3)
          { 
        	 markSuit(gameState.voidSuitsSeatThree, gameState.currentColor);
          }
          
        }
      
      localJSONObject1.put("card", str);
    
      String hukam;
      // hs is sent only when no trump suit is set; then, if hs is 1, the played card's suit goes
      // out as hukam, otherwise "N".
      if (gameState.trumpSuit.equals("N"))
      {
        localJSONObject1.put("hs", hs);
        hukam = hs == 1 ? getCardSuit(str) : "N";
      }
      else
      {
        localJSONObject1.put("hs", 0);
        hukam = "N";
      }
      localJSONObject1.put("hukam", hukam);
      (new StringBuilder()).append("_NULL CARD THROWED . . . . . .1 ").append(gameState.currentColor).append(" . . . ").append(str);
      
       // If nothing has been led yet, the played card's suit becomes the led suit in the message.
       if (gameState.currentColor.equals("N"))
        {
        localJSONObject1.put("cs", getCardSuit(str));
          (new StringBuilder()).append("     RIGHT CARDS AFTER CHOOSING KITTY CARDS:::::hehehehehehehehehe ").append(gameState.currentColor).append(" . . . ");
      }
      else
        {
        localJSONObject1.put("cs", gameState.currentColor);
          (new StringBuilder()).append("_NULL CARD THROWED . . . . . .2 ").append(gameState.currentColor).append(" . . . ");
        }
    (new StringBuilder()).append(str);
    JSONObject localJSONObject2 = new JSONObject();
    
      localJSONObject2.put("data", localJSONObject1);
      localJSONObject2.put("en", "TOC");
      (new StringBuilder()).append(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(localJSONObject2.toString());
    
      onServerMessage(localJSONObject2.toString());
    return;
    }
    catch (Exception localException)
    {
      // Any failure is printed and the card is not sent.
      localException.printStackTrace();
      return;
    }
  }

}
