import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
	String smsT1 = "存档需要4元";
	String smsT2 = "存档需要4元";
	int rollIndex = 0;
	private String[] TXT_ROLENAME = { "巴尼尔", "弥勒", "萨特", "莎亚", "昆格", "卡萨",
			"商人", "神秘猎人" };
	private String clueOnAnnex = "";
	private String[] TXT_TCHMENUINSTAND = { TXT_TeacherMenu[0] };
	private String[] TXT_CHAPMENUINSTAND = { TXT_TeacherMenu[0], TXT_TeacherMenu[1],
			TXT_TeacherMenu[3] };
	private String[] TXT_MYSTERYMENUINSTAND = { TXT_TeacherMenu[0] };
	private String[] TXT_HAIJIAMENUINSTAND = { TXT_TeacherMenu[2] };
	public static int SCREEN_W = 0;
	public static int SCREEN_H = 0;
	private static boolean FlgSoftKey2 = false;
	public int indexTeacherSay = 0;
	public int indexHjSay = 0;
	public int indexChapSay = 0;
	public int indexMysterySay = 0;
	public byte taskIndex = 0;
	public int[][] infCarryPoints;
	public SP[] Sprites = new SP[28];
	private int proIndex = 0;
	private int enemyIndex = 0;
	private int enemyFullCount = 0;
	private int zoeticEnemyCount = 0;
	private Map map = new Map();
	public static int counter = 0;
	private int GameFlag = 0;
	private int level = 0;

	//遇到大Boss的过场动画，按counter的帧数推进
	private void drawFindBigBoss(Graphics g) {
		// The step frames work out to f_m1=2, f_m2=3, f_m3=4, f_k1=9, f_k2=29, f_proSay1=31,
		// f_proSay2=51, f_mapMove1=56, f_mapMove2=86, f_bossSay1=87, f_bossSay2=97,
		// f_bossSig1=102, f_bossSig2=112, f_mapMove3=127, f_mapMove4=157, f_proSay3=159,
		// f_proSay4=171, f_proAttact1=176, f_proAttact2=186, and f_end=199.
		int indexBoss = 0;
		int f_begin = 1;
		int f_m1 = f_begin + 1;
		int f_m2 = f_m1 + 1;
		int f_m3 = f_m2 + 1;
		int f_k1 = f_m3 + 5;
		int f_k2 = f_k1 + 20;
		int f_proSay1 = f_k2 + 2;
		int f_proSay2 = f_proSay1 + 20;
		int f_mapMove1 = f_proSay2 + 5;
		int f_mapMove2 = f_mapMove1 + 30;
		int f_bossSay1 = f_mapMove2 + 1;
		int f_bossSay2 = f_bossSay1 + 10;
		int f_bossSig1 = f_bossSay2 + 5;
		int f_bossSig2 = f_bossSig1 + 10;
		int f_mapMove3 = f_bossSig2 + 15;
		int f_mapMove4 = f_mapMove3 + 30;
		int f_proSay3 = f_mapMove4 + 2;
		int f_proSay4 = f_proSay3 + 12;
		int f_proAttact1 = f_proSay4 + 5;
		int f_proAttact2 = f_proAttact1 + 10;
		int f_end = 199;
		// The boss is the first live sprite of type 5 in the enemy range. If there is none, index
		// 0 is used.
		for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
			if (Sprites[i].obj_action != -1 && Sprites[i].obj_type == 5) {
				indexBoss = i;
				break;
			}
		}
		//上下黑边的展开与收起
		g.setColor(0);
		// The bars grow over frames 2 to 4 (40, 60, then 70 pixels) and hold until 196. They
		// shrink to 60 at 197 and 40 at 198, and none are drawn from 199.
		if (counter < f_m1) {
			System.out.println("indexBoss=" + indexBoss);
		} else if (counter < f_m2) {
			g.fillRect(0, 0, SCREEN_W, 40);
			g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
		} else if (counter < f_m3) {
			g.fillRect(0, 0, SCREEN_W, 60);
			g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
		} else if (counter >= f_m3 && counter < 197) {
			g.fillRect(0, 0, SCREEN_W, 70);
			g.fillRect(0, SCREEN_H - 70, SCREEN_W, 70);
		} else if (counter == 197) {
			g.fillRect(0, 0, SCREEN_W, 60);
			g.fillRect(0, SCREEN_H - 60, SCREEN_W, 60);
		} else if (counter == 198) {
			g.fillRect(0, 0, SCREEN_W, 40);
			g.fillRect(0, SCREEN_H - 40, SCREEN_W, 40);
		} else if (counter == 199) {
		}
		// The hero uses action 0 while walking in frames 9 to 28 and action 1 from then on.
		if (counter >= f_k1 && counter < f_k2) {
			Sprites[proIndex].obj_action = 0;
			Sprites[proIndex].obj_counter++;
		} else if (counter >= f_k2) {
			Sprites[proIndex].obj_action = 1;
			Sprites[proIndex].obj_counter++;
		}
		//主角走到屏幕中央
		if (counter >= f_k1 && counter < f_k2) {
			// The hero moves vertically at twice his speed only while a full step would not pass
			// the centre line, so he stops within one step of it instead of jittering.
			if (Sprites[proIndex].y - Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20 > SCREEN_H / 2) {
				Sprites[proIndex].move(0, -Sprites[proIndex].obj_speed_y * 2);
			} else if (Sprites[proIndex].y + Sprites[proIndex].obj_speed_y * 2 + map.getY() + 20 < SCREEN_H / 2) {
				Sprites[proIndex].move(0, Sprites[proIndex].obj_speed_y * 2);
			}
			if (Sprites[proIndex].x + map.getX() + 10 < SCREEN_W / 2) {
				Sprites[proIndex].move(Sprites[proIndex].obj_speed_x, 0);
			}
		}
		//对话结束前停住，等待按键
		if (counter > f_proSay2 - 5 && counter <= f_proSay2 - 1) {
			counter = f_proSay2 - 4;
		}
		if (counter >= f_proSay1 && counter < f_proSay2) {
			drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[0], false, f_proSay1);
			if (FlgSoftKey2) {
				FlgSoftKey2 = false;
				counter = f_mapMove1;
				System.out.println("pressed SoftKeyRight");
			}
		}
		//镜头移向Boss
		if (counter >= f_mapMove1 + 5 && counter < f_mapMove2) {
			// The camera pans 10 pixels a frame and stops once the boss is within 10 pixels of the
			// screen centre.
			if (Sprites[indexBoss].x + map.getX() - 10 > SCREEN_W / 2) {
				map.move(-10, 0);
			} else if (Sprites[indexBoss].x + map.getX() + 10 < SCREEN_W / 2) {
				map.move(10, 0);
			}
		}
		// The boss plays action 2 during frames 102 to 111 and action 1 on every other frame. Its
		// obj_counter advances each frame either way.
		if (counter >= f_bossSig1 && counter < f_bossSig2) {
			Sprites[indexBoss].obj_action = 2;
			Sprites[indexBoss].obj_counter++;
		} else {
			Sprites[indexBoss].obj_action = 1;
			Sprites[indexBoss].obj_counter++;
		}
		// Frames 93 to 96 are pulled back to 92, so the boss line holds. The key press jumps to
		// f_bossSig1 - 4 (98), which leaves four frames before the spell at 102.
		if (counter > f_bossSay2 - 5 && counter <= f_bossSay2 - 1) {
			counter = f_bossSay2 - 5;
		}
		if (counter >= f_bossSay1 && counter < f_bossSay2) {
			drawScold(g, TXT_ROLENAME[2], TXT_SCOLD[1], true, f_bossSay1);
			if (FlgSoftKey2) {
				FlgSoftKey2 = false;
				counter = f_bossSig1 - 4;
				Sprites[indexBoss].obj_counter = 0;
				System.out.println("pressed SoftKeyRight");
			}
		}
		//Boss施法后，类型为6的敌人播放动作并消失
		if (counter >= f_bossSig2 && counter < f_mapMove3) {
			for (int i = enemyIndex; i < enemyIndex + enemyFullCount; i++) {
				// Skipping action -1 means each type-6 enemy is counted out of zoeticEnemyCount
				// only once, on the frame its action 4 finishes.
				if (Sprites[i].obj_action != -1) {
					if (Sprites[i].obj_type == 6) {
						if (Sprites[i].obj_action != 4) {
							Sprites[i].obj_counter = 0;
							Sprites[i].obj_action = 4;
						} else if (Sprites[i].actonOver) {
							Sprites[i].obj_action = -1;
							zoeticEnemyCount--;
						}
					}
					Sprites[i].obj_counter++;
				}
			}
		}
		//地图震动
		if (counter >= f_bossSig2 && counter < f_proSay3) {
			if (counter % 4 == 0) {
				map.move(0, -1);
			} else if (counter % 4 == 1) {
				map.move(1, 0);
			} else if (counter % 4 == 2) {
				map.move(0, 1);
			} else if (counter % 4 == 3) {
				map.move(-1, 0);
			}
		}
		if (counter >= f_proSay3 && counter < f_proSay4) {
			int tempX = 0;
			// tempX clamps the camera so the hero is centred without showing past either map edge.
			// With SCREEN_W=176, a hero at x 88 or less gives 0.
			if (Sprites[proIndex].x <= SCREEN_W / 2) {
				tempX = 0;
			} else if (Sprites[proIndex].x >= map.getW() - (SCREEN_W / 2 + 10)) {
				tempX = -map.getW() + SCREEN_W;
			} else {
				tempX = -Sprites[proIndex].x + (SCREEN_W / 2 - 10);
			}
			// Each four-frame cycle nudges the map one pixel up, right, down and left around its
			// rest position, which makes the shake.
			if (counter % 4 == 0) {
				map.setPosition_X(tempX, false);
				// SCREEN_H - getRow()*16 is the rest Y that bottom-aligns the map, and the end of
				// the scene restores it.
				map.setPosition_Y(SCREEN_H - map.getRow() * 16 - 1);
			} else if (counter % 4 == 1) {
				map.setPosition_X(tempX + 1, false);
				map.setPosition_Y(SCREEN_H - map.getRow() * 16);
			} else if (counter % 4 == 2) {
				map.setPosition_X(tempX, false);
				map.setPosition_Y(SCREEN_H - map.getRow() * 16 + 1);
			} else if (counter % 4 == 3) {
				map.setPosition_X(tempX - 1, false);
				map.setPosition_Y(SCREEN_H - map.getRow() * 16);
			}
		}
		//镜头移回主角
		if (counter >= f_mapMove3 && counter < f_mapMove4) {
			if (Sprites[proIndex].x + map.getX() + 10 - 10 > SCREEN_W / 2) {
				map.move(-10, 0);
			} else if (Sprites[proIndex].x + map.getX() + 10 + 10 < SCREEN_W / 2) {
				map.move(10, 0);
			}
		}
		// Frames 169 and 170 fall back to 163, so the hero's second line holds. The key press
		// jumps to 172, four frames before the attack at 176.
		if (counter > f_proSay4 - 3 && counter <= f_proSay4 - 1) {
			counter = f_proSay4 - 8;
		}
		if (counter >= f_proSay3 && counter < f_proSay4) {
			drawScold(g, TXT_ROLENAME[0], TXT_SCOLD[2], false, f_proSay3);
			if (FlgSoftKey2) {
				FlgSoftKey2 = false;
				counter = f_proAttact1 - 4;
				Sprites[proIndex].obj_counter = 0;
			}
		}
		// The hero starts action 4 once and returns to action 1 with a reset counter when it
		// finishes.
		if (counter >= f_proAttact1 && counter < f_proAttact2) {
			if (Sprites[proIndex].obj_action != 4) {
				Sprites[proIndex].obj_action = 4;
			} else if (Sprites[proIndex].actonOver) {
				Sprites[proIndex].obj_counter = 0;
				Sprites[proIndex].obj_action = 1;
			}
		}
		//动画结束，恢复地图位置并回到游戏
		if (counter >= f_end) {
			int tempX = 0;
			if (Sprites[proIndex].x <= SCREEN_W / 2) {
				tempX = 0;
			} else if (Sprites[proIndex].x >= map.getW() - (SCREEN_W / 2 + 10)) {
				tempX = -map.getW() + SCREEN_W;
			} else {
				tempX = -Sprites[proIndex].x + (SCREEN_W / 2 - 10);
			}
			map.setPosition_X(tempX, false);
			map.setPosition_Y(SCREEN_H - map.getRow() * 16);
			Sprites[indexBoss].obj_counter = 0;
			Sprites[indexBoss].obj_action = 10;
			// Clearing counter and setting GameFlag to 0 hands control back to normal play in
			// drawPlay.
			counter = 0;
			GameFlag = 0;
		}
	}

	//按GameFlag绘制当前游戏画面
	private void drawPlay(Graphics g) {
		// The clip is reset first because several branches below narrow it and leave it changed.
		g.setClip(0, 0, SCREEN_W, SCREEN_H);

		switch (GameFlag) {
			case 0 :
				drawPlaying(g);
				drawClueOn(g, clueOnAnnex);
				break;
			case 1 :
				drawSystemTitel(g, 0);
				break;
			case 2 :
				drawSubMenu(g);
				break;
			case 3 :
			// Flags 3 and 126 draw the same screen.
			case 126 :
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0xff0000);
				g.fillRect(0, 0, SCREEN_W, SCREEN_H);
				drawSystemTitel(g, 1);
				//底部滚动的短信提示
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0);
				g.fillRect(0, SCREEN_H - 25, SCREEN_W, 25);
				g.setColor(0xffffff);
				g.setClip(30, SCREEN_H - 25, SCREEN_W - 70, 25);
				// The message starts at x 120 and slides left as rollIndex grows. It is visible
				// only inside the clip from x 30 to SCREEN_W - 40.
				g.drawString(smsT1, 120 - rollIndex, SCREEN_H - 22, 0);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0xffffff);
				g.drawString("操作", 0, SCREEN_H - 22, 0);
				g.drawString("取消", SCREEN_W - 30, SCREEN_H - 22, 0);
				break;
			case 6 :
				drawPlaying(g);
				drawAlterMenu(g, TXT_TCHMENUINSTAND);
				break;
			case 9 :
				drawBuy(g);
				break;
			case 10 :
				drawPlaying(g);
				drawTeacherSay(g, TXT_TeacherSay[indexTeacherSay]);
				break;
			case 13 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[1] + "?");
				break;
			case 14 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[2] + "?");
				break;
			case 15 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[0] + "?");
				break;
			case 16 :
				drawCarryList(g);
				break;
			case 17 :
				drawPlaying(g);
				drawCarry(g, 0, false);
				break;
			case 18 :
				drawPlaying(g);
				drawProMenu(g);
				break;
			case 19 :
				drawProBag(g);
				break;
			case 20 :
				drawDlgYesOrNo(g, TXT_DLG[3]);
				break;
			case 21 :
				drawDlgYesOrNo(g, TXT_DLG[5]);
				break;
			case 22 :
				drawDlgYesOrNo(g, TXT_DLG[4]);
				break;
			case 23 :
				drawProAttribute(g);
				break;
			case 24 :
				drawDlgYesOrNo(g, TXT_DLG[6]);
				break;
			case 25 :
				drawDlgYesOrNo(g, TXT_DLG[9]);
				break;
			case 27 :
				drawTask(g);
				break;
			case 28 :
				drawSkil(g);
				break;
			case 29 :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[0], true, 2, SCREEN_H - 20, 90);
				break;
			case 30 :
				drawDlgStudyMode(g, TXT_STUDYMODE[1], false, 0, 0, 0);
				break;
			case 31 :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[2], false, 0, 0, 0);
				break;
			case 32 :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[3], true,
						infCarryPoints[level][0] + map.getX() + 8,
						infCarryPoints[level][1] + map.getY() - 10, 90);
				break;
			case 33 :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[4], false,
						map.getX() + map.getW() - 100, 80, 270);
				break;
			case 34 :
				drawPlaying(g);
				drawDlgStudyMode(g, TXT_STUDYMODE[5], false, 0, 0, 0);
				break;
			case 35 :
				drawDlgStudyMode(g, TXT_STUDYMODE[6], true, 0, 0, 0);
				break;
			case 36 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[3] + "?");
				break;
			case 37 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[0] + "?");
				break;
			case 38 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[0] + "?");
				break;
			case 39 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[4] + "?");
				break;
			case 40 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[1] + "?");
				break;
			case 41 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[2] + "?");
				break;
			case 42 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[6] + "?");
				break;
			case 43 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[7] + "?");
				break;
			case 44 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[5] + "?");
				break;
			case 45 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[6] + "?");
				break;
			case 46 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[3] + "?");
				break;
			case 47 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[7] + "?");
				break;
			case 48 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[8] + "?");
				break;
			case 49 :
				drawReadyAction(g);
				break;
			case 50 :
				drawVictory(g);
				drawClueOn(g, clueOnAnnex);
				break;
			case 51 :
				drawPlaying(g);
				drawFindBigBoss(g);
				break;
			case 52 :
				drawPlaying(g);
				drawAlterMenu(g, TXT_HAIJIAMENUINSTAND);
				break;
			case 53 :
				drawPlaying(g);
				drawTeacherSay(g, TXT_HjSay[indexHjSay]);
				break;
			case 54 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[9] + "?");
				break;
			case 55 :
				drawDlgYesOrNo(g, TXT_DLG[1] + nameCarryPoints[4] + "?");
				break;
			case 56 :
				drawDlgStudyMode(g, TXT_STUDYMODE[7], true, 0, 0, 0);
				break;
			case 57 :
				drawPlaying(g);
				drawFindLeftBoss(g);
				break;
			case 58 :
				drawPlaying(g);
				drawFindRightBoss(g);
				break;
			case 59 :
				drawPlaying(g);
				drawAlterMenu(g, TXT_CHAPMENUINSTAND);
				break;
			case 60 :
				drawPlaying(g);
				drawTeacherSay(g, TXT_chapSay[indexChapSay]);
				break;
			case 61 :
				drawPlaying(g);
				drawAlterMenu(g, TXT_MYSTERYMENUINSTAND);
				break;
			case 62 :
				drawPlaying(g);
				drawTeacherSay(g, TXT_mysterySay[indexMysterySay]);
				break;
			case 63 :
				drawPlaying(g);
				drawDlgYesOrNo(g, TXT_DLG[11]);
				break;
			case 64 :
				drawDlgYesOrNo(g, TXT_DLG[12]);
				break;
			case 125 :
				drawBuy(g);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0);
				g.fillRect(0, SCREEN_H - 25, SCREEN_W, 25);
				g.setColor(0xffffff);
				g.setClip(30, SCREEN_H - 25, SCREEN_W - 70, 25);
				g.drawString(smsT2, 120 - rollIndex, SCREEN_H - 22, 0);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0xffffff);
				g.drawString("操作", 0, SCREEN_H - 22, 0);
				g.drawString("取消", SCREEN_W - 30, SCREEN_H - 22, 0);
				break;
			case 127 :
				drawPlaying(g);
				drawAlterMenu(g, TXT_CHAPMENUINSTAND);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0);
				g.fillRect(0, SCREEN_H - 25, SCREEN_W, 25);
				g.setColor(0xffffff);
				g.setClip(30, SCREEN_H - 25, SCREEN_W - 70, 25);
				g.drawString(smsT2, 120 - rollIndex, SCREEN_H - 22, 0);
				g.setClip(0, 0, SCREEN_W, SCREEN_H);
				g.setColor(0xffffff);
				g.drawString("操作", 0, SCREEN_H - 22, 0);
				g.drawString("取消", SCREEN_W - 30, SCREEN_H - 22, 0);
				break;
			default :
				break;
		}
	}

	//绘制任务说明，每行9个字
	public void drawTask(Graphics g) {
		if (counter == 1)
			drawMenuPanl(g, 3, 11, 0, 0, (byte) 0);
		if (counter == 2)
			drawMenuPanl(g, 6, 11, 0, 0, (byte) 0);
		if (counter > 2) {
			drawMenuPanl(g, 14, 11, 0, 0, (byte) 1);
			// Rows are length/9 + 1. For 20 characters that gives 3 rows of 9, 9 and 2. When the
			// length is an exact multiple of 9, the last row is empty.
			int tmpRow = (TXT_TASKBEWRITE[taskIndex].length() / 9) + 1;
			// The block is centred vertically at 20 pixels per row, so 3 rows start at SCREEN_H/2
			// - 30.
			int tmpFirsty = SCREEN_H / 2 - tmpRow * 20 / 2;

			g.setColor(255, 255, 255);
			for (int i = 0; i < tmpRow; i++) {
				int start = i * 9;
				int end;
				if (i == tmpRow - 1)
					end = TXT_TASKBEWRITE[taskIndex].length();
				else
					end = start + 9;
				g.drawString(TXT_TASKBEWRITE[taskIndex].substring(start, end),
						SCREEN_W / 2, tmpFirsty + i * 20, Graphics.TOP
								| Graphics.HCENTER);
			}
		}
		// The panel opens over frames 1 and 2, then the count loops between 5 and 10, so the
		// opening frames play only once.
		if (counter > 10)
			counter = 5;
	}

}
