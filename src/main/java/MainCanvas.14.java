import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
	Tool tolpay;

	private String SoftMess1 = ""; // 第1个按钮的说明文字,"" 表示左按钮关闭
	private String SoftMess2 = ""; // 第2个按钮的说明文字,"" 表示右按钮关闭

	private String[] TXT_ABOUT_TITLE = { "发行", "客服电话", "传真", "客服信箱", "制作群" };

	private String[] TXT_ABOUT = {
			"☆示例游戏工作室 ",
			"012-34567890",
			"012-34567890",
			"service@studio.example" };

	private String[] TXT_HELP_TITLE = { "键位控制", "游戏简介" };

	// 全机型画面初始化
	public static int SCREEN_W = 0; // 画面宽度
	public static int SCREEN_H = 0; // 画面高度

	// 按键操作
	private static boolean FlgSoftKey1 = false; // SoftKey有无被按
	private static boolean FlgSoftKey2 = false;
	private static boolean FlgPushDecide = false; // 决定按钮有无被按
	private static boolean FlgPushUp = false; // 上按钮有无被按
	private static boolean FlgPushDown = false; // 下按钮有无被按
	private static boolean FlgPushLeft = false; // 左按钮有无被按
	private static boolean FlgPushRight = false; // 右按钮有无被按

	// 画面颜色初始化
	public int color = 0;
	public int colorValue = 0;
	public int[] rgbData;
	private boolean isNewGame = true;

	// 人物定义
	public SP[] Sprites = new SP[28];
	public static int counter = 0; // 计数器

	// 程序流程标志
	private int MainFlag = 0;

	// 程序终止标志及临时标志
	public boolean isExitApp = false;
	private boolean temp = false;

	private int menu_Cursor = 0;
	private boolean hasSound = false;

	private int level = 0;

	private int buttonIndex = 0;
	private boolean buttonSelect = false;
	private int top = 5; // description letters Y position

	private int snakeDir = 0;

	private int SnakeFlg = 0;

	private boolean snakeOut = false;
	private int[][][] map_snake = new int[8][7][2];
	private StringBuffer TXT_snake = null;
	private int indexSnake = 0;

	private boolean hasAte = true;
	private int eati = 6;
	private int eatj = 6;

	private Random rd;

	/**
	 * Negative damage is clamped to 0. Each obj_type takes damage only in the listed actions, and
	 * actions gated on obj_counter > 5 must have run more than 5 ticks; other actions and unknown
	 * types ignore the hit.
	 */
	public void beAttact(int i, int Blood) {

		int h = 0;
		if (Blood > 0)
			h = Blood;
		else
			h = 0;	
		switch (Sprites[i].obj_type) {
		case 0:
			if (Sprites[i].obj_action != 9) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 5;
			}
			break;
		case 1:
			if (Sprites[i].obj_action != 3) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 1;
			}
			break;
		case 4:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 6
					|| Sprites[i].obj_action == 7
					|| (Sprites[i].obj_action == 4 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 1;
			}
			break;
		case 5:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 1
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 11
					|| Sprites[i].obj_action == 12
					|| (Sprites[i].obj_action == 2 && Sprites[i].obj_counter > 5)
					|| (Sprites[i].obj_action == 3 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 4;
			}
			break;
		case 6:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 1
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 6
					|| Sprites[i].obj_action == 7
					|| (Sprites[i].obj_action == 2 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 3;
			}
			break;
		case 7:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 1
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 6
					|| Sprites[i].obj_action == 7
					|| (Sprites[i].obj_action == 2 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 3;
			}
			break;
		case 8:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 10
					|| Sprites[i].obj_action == 11
					|| Sprites[i].obj_action == 12
					|| (Sprites[i].obj_action == 4 && Sprites[i].obj_counter > 5)
					|| (Sprites[i].obj_action == 5 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 6;
			}
			break;
		case 9:
			if ((Sprites[i].obj_action == 0
					|| Sprites[i].obj_action == 8
					|| Sprites[i].obj_action == 10
					|| Sprites[i].obj_action == 11
					|| Sprites[i].obj_action == 12
					|| (Sprites[i].obj_action == 1 && Sprites[i].obj_counter > 5))) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 2;
			}
			break;
		case 10:
			if ((Sprites[i].obj_action == 3
					|| Sprites[i].obj_action == 10
					|| Sprites[i].obj_action == 11
					|| Sprites[i].obj_action == 12
					|| Sprites[i].obj_action == 20)) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 8;
			}
			break;
		case 11:
			if ((Sprites[i].obj_action == 20
					|| Sprites[i].obj_action == 1
					|| Sprites[i].obj_action == 16
					|| Sprites[i].obj_action == 10
					|| Sprites[i].obj_action == 20)) {
				Sprites[i].obj_life -= h;
				Sprites[i].obj_action = 8;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Edges are inclusive, so boxes that only touch count as a hit: lx=0, w=10 meets oX=10.
	 */
	public boolean collide(int lx, int ly, int w, int h, int oX, int oY,
			int oW, int oH) {
		if (lx <= oX + oW && lx + w >= oX && ly <= oY + oH && ly + h >= oY)
			return true;
		return false;
	}

	/**
	 * One row per character of TXT_ABOUT[0], holding {column, row} of a snake segment; column
	 * indexes the second dimension of map_snake and row the first.
	 */
	private int[][] int_about_0 = new int[TXT_ABOUT[0].length()][2];

	private void updateABOUT() {
		switch (SnakeFlg) {
		case 2:
			if (buttonSelect) {
				if (buttonIndex == 0) {
					// 把蛇的身体做循环转换
					if ((counter % 6) == 0) {
						if (hasAte) {
							// eati picks a row (0..7) and eatj a column (0..6), matching
							// map_snake's [8][7] shape.
							eati = (Math.abs(rd.nextInt()))
									% map_snake.length;
							eatj = (Math.abs(rd.nextInt()))
									% map_snake[0].length;
							indexSnake++;
							// With TXT_ABOUT[0] at 9 characters, the round ends when indexSnake
							// reaches 8; setSnake then resets the board.
							if (indexSnake >= (TXT_ABOUT[0].length() - 1)) {
								buttonSelect = false;
								setSnake();
							}
							hasAte = false;
						}
						// Head and food are compared as 10x10 boxes inset 4 px from their cell
						// origins; on contact the next character joins the eaten text and new food
						// is placed next tick.
						if (collide(
								map_snake[int_about_0[0][1]][int_about_0[0][0]][0] + 4,
								map_snake[int_about_0[0][1]][int_about_0[0][0]][1] + 4,
								10, 10, map_snake[eati][eatj][0] + 4,
								map_snake[eati][eatj][1] + 4, 10, 10)) {
							TXT_snake.append(TXT_ABOUT[0].substring(indexSnake,
									indexSnake + 1));
							hasAte = true;
						}
						if (!snakeOut) {
							// Shift the body from tail to head before moving the head; copying
							// after the move would give every segment the new head cell. The loop
							// stops above 0, so index 0 is always the head.
							for (int i = indexSnake - 1; i > 0; i--) {
								int_about_0[i][0] = int_about_0[i - 1][0];
								int_about_0[i][1] = int_about_0[i - 1][1];
							}
						}
						// Running off an edge clamps the head and sets snakeOut, which freezes
						// both the shift and all further moves.
						if (!snakeOut) {
							switch (snakeDir) {
							case 0:
								if (int_about_0[0][1] < map_snake.length - 1)
									int_about_0[0][1] = int_about_0[0][1] + 1;
								else {
									int_about_0[0][1] = map_snake.length - 1;
									snakeOut = true;
								}

								break;
							case 1:
								if (int_about_0[0][1] > 0)
									int_about_0[0][1] = int_about_0[0][1] - 1;
								else {
									int_about_0[0][1] = 0;
									snakeOut = true;
								}

								break;
							case 2:
								if (int_about_0[0][0] > 0)
									int_about_0[0][0] = int_about_0[0][0] - 1;
								else {
									int_about_0[0][0] = 0;
									snakeOut = true;
								}

								break;
							case 3:
								if (int_about_0[0][0] < map_snake[0].length - 1)
									int_about_0[0][0] = int_about_0[0][0] + 1;
								else {
									int_about_0[0][0] = map_snake[0].length - 1;
									snakeOut = true;
								}

								break;
							}
						}
					}
				}
			}

			break;
		}
		if (FlgPushLeft) {
			FlgPushLeft = false;
			if (!buttonSelect) {
				if (buttonIndex > 0)
					buttonIndex--;
				else
					buttonIndex = TXT_ABOUT_TITLE.length - 1;
			} else {
				if (SnakeFlg == 2) {
					if (buttonIndex == 0) {
						// A turn straight back is refused: 0 is row+1, 1 is row-1, 2 is column-1,
						// 3 is column+1.
						if (snakeDir != 3)
							snakeDir = 2;
					}
				}
			}
		}
		if (FlgPushRight) {
			FlgPushRight = false;
			if (!buttonSelect) {
				if (buttonIndex < TXT_ABOUT_TITLE.length - 1)
					buttonIndex++;
				else
					buttonIndex = 0;
			} else {
				if (SnakeFlg == 2) {
					if (buttonIndex == 0) {
						if (snakeDir != 2)
							snakeDir = 3;
					}
				}
			}
		}
		if (FlgPushUp) {
			FlgPushUp = false;
			if (!buttonSelect) {
				// Outside the snake game the text offset moves in steps of 5 within 0..40.
				if (top < 40)
					top += 5;
			} else {
				if (SnakeFlg == 2) {
					if (buttonIndex == 0) {
						if (snakeDir != 0)
							snakeDir = 1;
					}
				}
			}
		}
		if (FlgPushDown) {
			FlgPushDown = false;
			if (!buttonSelect) {
				if (top > 0)
					top -= 5;
			} else {
				if (SnakeFlg == 2) {
					if (buttonIndex == 0) {
						if (snakeDir != 1)
							snakeDir = 0;
					}
				}
			}
		}
		// On button 0 this toggles the snake game, and entering it restarts the tick count; any
		// other button flips temp, which SetSoftKey shows as a face.
		if (FlgSoftKey1) {
			FlgSoftKey1 = false;
			if (buttonIndex == 0) {
				buttonSelect = !buttonSelect;
				if (buttonSelect) {
					SnakeFlg = 1;
					setSnake();
					counter = 0;
				}
			} else {
				temp = !temp;
			}
		}
		if (FlgSoftKey2) {
			FlgSoftKey2 = false;
			buttonSelect = false;
			ChangeMain((byte) 1);
		}
	}

	private void updateHELP() {
		if (FlgSoftKey2) {
			FlgSoftKey2 = false;
			ChangeMain((byte) 1);
		}
		// Changing page resets the scroll offset; top stays within -100..5.
		if (FlgPushLeft) {
			top = 5;
			FlgPushLeft = false;
			if (buttonIndex > 0)
				buttonIndex--;
			else
				buttonIndex = TXT_HELP_TITLE.length - 1;
		}
		if (FlgPushRight) {
			top = 5;
			FlgPushRight = false;
			if (buttonIndex < TXT_HELP_TITLE.length - 1)
				buttonIndex++;
			else
				buttonIndex = 0;
		}
		if (FlgPushUp) {
			FlgPushUp = false;
			if (top < 5)
				top += 5;
		}
		if (FlgPushDown) {
			FlgPushDown = false;
			if (top > -100)
				top -= 5;
		}
	}

	private void updateMAINMENU() {
		// Input is ignored until tick 64, and the flags are not cleared, so a press made earlier
		// is handled on that tick.
		if (counter < 64) {
			return;
		}
		// Six entries, cursor 0..5, wrapping at both ends.
		int indexMax = 0;
		indexMax = 5;

		if (FlgPushUp) {
			FlgPushUp = false;
			menu_Cursor--;
			if (menu_Cursor < 0) {
				menu_Cursor = indexMax;
			}
		} else if (FlgPushDown) {
			FlgPushDown = false;
			menu_Cursor++;
			if (menu_Cursor > indexMax) {
				menu_Cursor = 0;
			}
		} else if (FlgSoftKey2) {
      // do nothing
		} else {
			if (FlgPushDecide || FlgSoftKey1) {
				FlgPushDecide = false;
				FlgSoftKey1 = false;
				switch (menu_Cursor) {
				case 0: {
					// If the first charge returns false a second one is tried, and the app exits
					// only when that one also fails.
					if (tolpay
							.chargeGame(
									"http://wap.monternet.com/reversesubscribe?SPID=YOUR_SPID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.provider.example/mobile/hq/xlxt/confirm/sytx.jsp",
									1)) {
						isNewGame = true;
						level = 0;
						ChangeMain((byte) 14);
					} else {
						if (!tolpay
								.chargeGame(
										"http://wap.monternet.com/reversesubscribe?SPID=YOUR_SPID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.provider.example/mobile/hq/xlxt/confirm/sytx.jsp",
										1)) {
							isExitApp = true;
						}
					}
					break;
				}
				case 1: {
					if (tolpay
							.chargeGame(
									"http://wap.monternet.com/reversesubscribe?SPID=YOUR_SPID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.provider.example/mobile/hq/xlxt/confirm/sytx.jsp",
									1)) {
						ChangeMain((byte) 7);
					} else {
						if (!tolpay
								.chargeGame(
										"http://wap.monternet.com/reversesubscribe?SPID=YOUR_SPID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.provider.example/mobile/hq/xlxt/confirm/sytx.jsp",
										2)) {
							isExitApp = true;
						}
					}
					break;
				}
        case 2:
          ChangeMain((byte) 3);
          break;
				case 3:
					ChangeMain((byte) 4);
					break;
				case 4:
					hasSound = !hasSound;

					if (!hasSound) {
						stopMusic();
					} else {
						 playMusic();
					}
					break;
				case 5:
					isExitApp = true;
				}
			}
		}
	}

	// LOGO画面更新

	private Image[] img_logo = new Image[2];
	private Image[] img_subMenu = new Image[16];

	private void updateLOGO() {
		// The two logo images load on ticks 2 and 3, one per tick, before the logo leaves at tick
		// 60.
		if (counter == 2) {
			img_logo[0] = T_createImage("/ui/net.png");
		} else if (counter == 3) {
			img_logo[1] = T_createImage("/ui/sp.png");
		}

		if (counter < 60) {
			return;
		}
		ChangeMain((byte) 1);
		return;
	}

	private void drawLOGO(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, SCREEN_W, SCREEN_H);
		// The first logo shows on ticks 3..29 and the second on 30..59; the null checks cover
		// ticks when an image is not loaded yet.
		if (counter >= 3 && counter < 30) {
			if (img_logo[0] != null)
				g.drawImage(img_logo[0], SCREEN_W / 2, (SCREEN_W - img_logo[0].getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
		} else if (counter < 60) {
			if (img_logo[1] != null)
				g.drawImage(img_logo[1], SCREEN_W / 2, (SCREEN_W - img_logo[1].getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
		}
	}

	public void SetSoftKey() {

		if (MainFlag == 4) {
			if (buttonIndex == 0) { // 软件键 1的动态设定
				if (buttonSelect)
					SoftMess1 = "...";
				else
					SoftMess1 = "贪吃蛇";
			} else {
				if (temp)
					SoftMess1 = "^0^";
				else
					SoftMess1 = "^-^";
			}
		} else {
			SoftMess1 = ""; // 左键隐藏
		}
		if (MainFlag == 4 || MainFlag == 3) {
			SoftMess2 = "返回"; // 右键显示
		} else {
			SoftMess2 = "";
		}

	}

	// 画菜单按钮
	// int count 是几个按钮, -2/-1/0 时画一个不同宽度的按钮
	public void t_drawMenuButton(Graphics g, int count) {
		int col = 8;
		int bottonW = col * (16);
		// Centres count buttons 24 px tall with 2 px gaps: count=3 gives 76 px, so on a 208 px
		// screen t=66. Rows sit 26 px apart.
		int t = (SCREEN_H - (count * 24 + 2 * (count - 1))) / 2;
		// Counts -2, -1 and 0 draw one centred button 32, 80 or 128 px wide.
		if (count == -2) {

			col = 2;
			bottonW = col * (16);
			t = (SCREEN_H - (24)) / 2;
			drawMenuPanl(g, 1, col, SCREEN_W / 2 - bottonW / 2, t, (byte) 0);

		} else if (count == -1) {

			col = 5;
			bottonW = col * (16);
			t = (SCREEN_H - (24)) / 2;
			drawMenuPanl(g, 1, col, SCREEN_W / 2 - bottonW / 2, t, (byte) 0);

		} else if (count == 0) {

			col = 8;
			bottonW = col * (16);
			t = (SCREEN_H - (24)) / 2;
			drawMenuPanl(g, 1, col, SCREEN_W / 2 - bottonW / 2, t, (byte) 0);

		} else {
			for (int i = 0; i < count; i++) {
				drawMenuPanl(g, 1, col, SCREEN_W / 2 - bottonW / 2, t + i * 26,
						(byte) 0);
			}
		}

	}

	// 画边框
	public void t_drawKuang(Graphics g, int panlx, int panly, int KW, int KH) {
		int kw = KW;
		int kh = KH;
		// Width is clamped to 32..SCREEN_W and height to 16..SCREEN_H; only whole 16 px tiles are
		// drawn.
		if (kw < 32) {
			kw = 32;
		} else if (kw > SCREEN_W) {
			kw = SCREEN_W;
		}
		if (kh <= 16) {
			kh = 16;
		} else if (kh > SCREEN_H) {
			kh = SCREEN_H;
		}
		// 上下水平边
		for (int n = 0; n < kw / 16; n++) {
			g.drawImage(img_subMenu[2], panlx + 16 * n, panly, 20);
			// At the minimum height the mirrored lower half starts 8 px down so the two halves
			// meet.
			if (kh == 16) {
				drawMirrorImage_V(g, img_subMenu[2], panlx + 16 * n, panly + 8,
						20);
			} else {
				drawMirrorImage_V(g, img_subMenu[2], panlx + 16 * n, panly + kh
						- 16, 20);
			}
		}
		// 左右竖直边
		for (int i = 0; i < kh / 16; i++) {
			g.drawImage(img_subMenu[3], panlx, panly + i * 16, 20);
			drawMirrorImage_H(g, img_subMenu[3], panlx + kw - 16, panly + i
					* 16, 20);
		}
		// 窗口四角
		g.drawImage(img_subMenu[0], panlx, panly, 20);
		drawMirrorImage_H(g, img_subMenu[0], panlx + kw - 16, panly, 20);
		if (kh == 16) {
			drawMirrorImage_V(g, img_subMenu[0], panlx, panly + 8, 20);
			drawRot180Image(g, img_subMenu[0], panlx + kw - 16, panly + 8, 20);
		} else {
			drawMirrorImage_V(g, img_subMenu[0], panlx, panly + kh - 16, 20);
			drawRot180Image(g, img_subMenu[0], panlx + kw - 16, panly + kh - 16,
					20);
		}

		// Heights of 55 and over get side ornaments, plus top and bottom ones when the width is
		// also 55 or more; heights 48..54 get ornaments just outside the top and bottom edges.
		if (kh >= 55) {
			if (kw >= 55) {
				g.drawImage(img_subMenu[7], panlx + 2, panly + kh / 2
						- img_subMenu[7].getHeight() / 2, 20);
				drawMirrorImage_H(g, img_subMenu[7], panlx + kw
						- img_subMenu[7].getWidth() - 2, panly + kh / 2
						- img_subMenu[7].getHeight() / 2, 20);
				drawRot90Image(g, img_subMenu[7], panlx + kw / 2
						- img_subMenu[7].getHeight() / 2, panly + kh
						- img_subMenu[7].getWidth() - 2, 20);
				drawRot270Image(g, img_subMenu[7], panlx + kw / 2
						- img_subMenu[7].getHeight() / 2, panly + 2, 20);
			} else {
				g.drawImage(img_subMenu[7], panlx + 2, panly + kh / 2
						- img_subMenu[7].getHeight() / 2, 20);
				drawMirrorImage_H(g, img_subMenu[7], panlx + kw
						- img_subMenu[7].getWidth() - 2, panly + kh / 2
						- img_subMenu[7].getHeight() / 2, 20);
			}
		} else if (kh >= 48) {
			drawRot90Image(g, img_subMenu[7], panlx + kw / 2
					- img_subMenu[7].getHeight() / 2, panly
					- img_subMenu[7].getWidth(), 20);
			drawRot270Image(g, img_subMenu[7], panlx + kw / 2
					- img_subMenu[7].getHeight() / 2, panly + kh, 20);

		}

	}

	// 填充黑色矩形并更新渐变的透明度
	public void paintChangingK700(Graphics g, int x, int y, int w, int h,
			boolean changeFlag) {
		// The buffer is reallocated only when color is 0 or 205, sized w*(h/4).
		if (color == 205 || color == 0)
			rgbData = new int[w * (h / 4)];

		// Each pixel is black with color as its alpha byte, so color should stay within 0..255.
		for (int i = 0; i < rgbData.length; i++)
			rgbData[i] = color << 24 | 0;

		g.setColor(0);
		g.fillRect(x, y, w, h);

		if (changeFlag)
			color += colorValue;
		else
			color -= colorValue;
	}

}
