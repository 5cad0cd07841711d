/*
 * Text view that reveals a string one character at a time: typeText stores it and posts a runnable
 * that shows a growing prefix and reposts itself every characterDelay milliseconds.
 */
package com.online.homify.animations;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriter extends AppCompatTextView {

  private long characterDelay = 150;

  private CharSequence fullText;


  private int charIndex;

  private Handler handler = new Handler();

  public TypeWriter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * For text of length 3 it runs four times, showing "", "a", "ab" and "abc"; the last run moves
   * charIndex to 4, so posting stops.
   */
  private Runnable typeRunnable = new Runnable() {
    @Override public void run() {
      setText(fullText.subSequence(0, charIndex++));
      if (charIndex <= fullText.length()) {
        handler.postDelayed(typeRunnable, characterDelay);
      }
    }
  };

  public void typeText(CharSequence text) {
    fullText = text;
    charIndex = 0;
    setText("");
    handler.removeCallbacks(typeRunnable);
    handler.postDelayed(typeRunnable, characterDelay);   }

  /**
   * @param millis delay to type each character
   */
  public void setCharacterDelay(long millis) {
    characterDelay = millis;
  }

}
