import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
	private String[] TXT_ROLENAME = {"巴尼尔","弥勒","萨特","莎亚","昆格","卡萨","商人","神秘猎人"};
	private String[] TXT_SKILLNAME = {"[还未掌握该技能]","御火术","施毒术","亡灵再生"};
	
	public static int SCREEN_W = 0, SCREEN_H = 0;
	public DirectGraphics DG;
	/**
	 * 0 means no prompt. Values 1-8 pick the text and colour in drawClueOn.
	 */
	public byte clueOnFlag = (byte)1;//提示框类型，0为不显示
	// 人物
	public boolean[] proSkill = new boolean[3];
	public int pro_fireCount 		= 0+1;// 攻击人个数
	public int pro_toxinCount 		= 0+1;// 攻击人个数
	
	public int pro_fireHurtValue 	= 20;//火术伤害
	public int pro_toxMaxTime		= 40;//毒药持续时间
	
	public int pro_baobaoMaxCount 	= 0+1;//宝宝最大个数
	public int pro_baobaoHP 		= 5+5+10;//宝宝HP
	
	//装备所提供的加成属性
	public int item_DP				= 5;//装备所增加的防御
	public int item_fireCount		= 0;
	public int item_toxinCount 		= 0;
	public int item_fireHurtValue	= 0;
	public int item_toxMaxTime		= 0;
	public int item_baobaoMaxCount 	= 0;
	public int item_baobaoHP		= 0;
	
	/**
	 * Pets occupy Sprites[baobaoIndex] to Sprites[baobaoIndex + baobaoFullCount - 1].
	 */
	public SpriteAction[] sa = new SpriteAction[15];
	
	public int[][] infCarryPoints;
	/**sprites 精灵*/
	public SP[] Sprites=new SP[28];
	private int proIndex 		= 0;//主角精灵
	private int baobaoIndex 	= 0;//宝宝精灵起始下标
	private int baobaoFullCount = 0;//宝宝个数
	private Map map = new Map();//地图
	private int subMenuCursor = 0;
	public static int counter = 0;//计步器
	private int level=0; //携带等级
	private Image img_jt = null;
	// 人物资源
	private Image img_proHead;//主角头像
	public Image img_player;
	// UI资源
	private Image[] img_subMenu = new Image[16];
	private Image[] img_ui 		= new Image[5];
	private Image img_bottomMenu;
	private Image img_hand;
	
	public void drawSkil(Graphics g){
		if (counter == 1) {
			drawMenuPanl(g, 3, 11, 0, 0, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 6, 11,  0, 0, (byte) 0);
		} else if (counter > 2) {
			drawMenuPanl(g, 14, 11,  0, 0, (byte) 1);
			
			for(int i=0;i<proSkill.length;i++){
				drawMenuPanl(g, 1, 8,  25, 40+i*30, (byte) 0);
				if(subMenuCursor==i){
					// The highlight strip is clipped to 122x16, then tiled with five copies of the
					// image 26 px apart.
					g.setClip(24, 40+i*30+8, 122, 16);
					for(int j=0;j<5;j++)
						g.drawImage(img_subMenu[6], 24+8+j*26, 40+i*30+5, 20);
					g.setClip(0, 0, SCREEN_W,SCREEN_H);
				}
				g.setColor(255, 255, 0);
				// Skill i uses name i+1, because entry 0 is the "not yet learned" text.
				g.drawString(TXT_SKILLNAME[i+1], SCREEN_W/2, 40+i*30+6, 17);
			}
			
			// 技能范围内显示技能描述
			g.setColor(0, 255, 0);
			if(subMenuCursor==0){
				if(proSkill[0])
				{
					g.drawString(TXT_INFITEMS[4], SCREEN_W/2-10, SCREEN_H-80, 24);
					g.drawString(TXT_INFITEMS[6], SCREEN_W/2-10, SCREEN_H-60, 24);
					// Labels are right-anchored (24) 10 px left of centre and values left-anchored
					// (20) 10 px right of it, forming two columns. Each value is the base stat
					// plus the equipment bonus.
					g.drawString(String.valueOf(pro_fireCount+item_fireCount),     	SCREEN_W/2+10, SCREEN_H-80, 20);
					g.drawString(String.valueOf(pro_fireHurtValue+item_fireHurtValue), 	SCREEN_W/2+10, SCREEN_H-60, 20);
				}else{
					g.drawString(TXT_SKILLNAME[0], SCREEN_W/2, SCREEN_H-80, 17);
				}
			}else if(subMenuCursor==1){
				if(proSkill[1])
				{
					g.drawString(TXT_INFITEMS[5], SCREEN_W/2-10, SCREEN_H-80, 24);
					g.drawString(TXT_INFITEMS[7], SCREEN_W/2-10, SCREEN_H-60, 24);
					g.drawString(String.valueOf(pro_toxinCount+item_toxinCount),     	SCREEN_W/2+10, SCREEN_H-80, 20);
					g.drawString(String.valueOf(pro_toxMaxTime+item_toxMaxTime), 	SCREEN_W/2+10, SCREEN_H-60, 20);
				}else{
					g.drawString(TXT_SKILLNAME[0], SCREEN_W/2, SCREEN_H-80, 17);
				}
			}else if(subMenuCursor==2){
				if(proSkill[2])
				{
					g.drawString(TXT_INFITEMS[8], SCREEN_W/2-10, SCREEN_H-80, 24);
					g.drawString(TXT_INFITEMS[9], SCREEN_W/2-10, SCREEN_H-60, 24);
					// For this skill the first row shows pet HP and the second row shows the pet
					// count.
					g.drawString(String.valueOf(pro_baobaoHP+item_baobaoHP),     	SCREEN_W/2+10, SCREEN_H-80, 20);
					g.drawString(String.valueOf(pro_baobaoMaxCount+item_baobaoMaxCount), 	SCREEN_W/2+10, SCREEN_H-60, 20);
				}else{
					g.drawString(TXT_SKILLNAME[0], SCREEN_W/2, SCREEN_H-80, 17);
				}
			}
		} 
		// counter is the frame step. Folding it back to 5 keeps the panel in its final, fully
		// drawn branch and the counter small.
		if (counter > 10) {
			counter = 5;
		}
	}
	public void drawProAttribute(Graphics g) {
		if (counter == 1) {
			drawMenuPanl(g, 3, 11, 0, 0, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 6, 11,  0, 0, (byte) 0);
		} else if (counter > 2) {
			drawMenuPanl(g, 14, 11,  0, 0, (byte) 1);
			g.drawImage(img_proHead, 10 + 15, 10 + 3, 20);
			g.setColor(255, 255, 0);
			g.drawRect(10 + 15, 10 + 3, img_proHead.getWidth(), img_proHead.getHeight());//框
			g.setColor(255, 255, 0);
			int i=0;
			int t = 55;//内容起始高度
			int l = 20;//内容起始宽度
			int s = 18;//内容行间隔高度
			
			// Labels sit at x 20 and values at x 88, 18 px apart from y 55. Both lists must stay
			// in the same order to line up.
			g.drawString(TXT_INFITEMS[11], l, t + s*(i++), 20);//姓名
			g.drawString(TXT_INFITEMS[10], l, t + s*(i++), 20);//等级
			g.drawString(TXT_INFITEMS[12], l, t + s*(i++), 20);//经验
			g.drawString(TXT_INFITEMS[0], l, t + s*(i++), 20);//生命
			g.drawString(TXT_INFITEMS[1], l, t + s*(i++), 20);//蓝魔法
			g.drawString(TXT_INFITEMS[3], l, t + s*(i++), 20);//防御
			
			g.setColor(0, 255, 0);
			i=0;
			t = 55;//内容起始高度
			l = 88;//内容起始宽度
			g.drawString(TXT_ROLENAME[0], l, t + s*(i++), 20);
			g.drawString(String.valueOf(Sprites[proIndex].obj_level), 			l, t + s*(i++), 20);
			g.drawString(Sprites[proIndex].obj_experience + "/" + Sprites[proIndex].obj_maxExperience, l, t + s*(i++), 20);
			g.drawString(String.valueOf(Sprites[proIndex].obj_life + "/" + Sprites[proIndex].obj_maxLife),  l, t + s*(i++), 20);//血库
			g.drawString(String.valueOf(Sprites[proIndex].obj_blue + "/" + Sprites[proIndex].obj_maxBlue),  l, t + s*(i++), 20);//蓝库
			g.drawString(String.valueOf(Sprites[proIndex].obj_DP + item_DP),   	l, t + s*(i++), 20);//防御
		} 
		if (counter > 10) {
			counter = 5;
		}
	}
	public void drawProMenu(Graphics g) {
		if (counter == 1) {
			g.drawImage(img_bottomMenu, 0, SCREEN_H - 4, 20);
		} else if (counter == 2) {
			g.drawImage(img_bottomMenu, 0, SCREEN_H - 14, 20);
		} else if (counter == 3) {
			g.drawImage(img_bottomMenu, 0, SCREEN_H - 34, 20);
		} else if (counter >= 4) {
			g.drawImage(img_bottomMenu, 0, SCREEN_H - 44, 20);
			// Every third frame the hand shifts 2 px right and 2 px up, giving a small bob. Each
			// cursor step moves it 35 px.
			g.drawImage(img_hand, (counter % 3 == 0 ? 2 : 0) + subMenuCursor * 35, SCREEN_H - (counter % 3 == 0 ? 35 : 33), 20);
		}
		if (counter > 10) {
			counter = 5;
		}
	}
	public void drawProBag(Graphics g) {
		if (counter == 1) {
			drawMenuPanl(g, 3, 11,  0, 0, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 6, 11,  0, 0, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 14, 11,  0, 0, (byte) 0);
			drawBagPro(g);
		} else if (counter >= 3) {
			drawMenuPanl(g, 14, 11,  0, 0, (byte) 3);
			drawBagPro(g);
		}
		if (counter > 10) {
			counter = 5;
		}
	}
	
	/**探索系统*/
	public void drawCarry(Graphics g, int radix, boolean comeOrGo) {
		g.setColor(255, 255, 255);
		int lightX 		= 0;
		final int lightY 	= 20+3+3;//光柱顶端位置
		int lightH 		= 0;
				
		lightH = (Sprites[proIndex].y + map.getY()) + 16;
		if (counter < radix+5) {
			lightX = (Sprites[proIndex].x+map.getX())+11;
			g.fillRect(lightX, lightY, 8, lightH); 
			// The ellipse is three quarters of the beam width tall and is raised by half its
			// height, so it caps the bottom of the column.
			g.fillArc(lightX, -3+lightH+lightY, 8, 6, 0, 360);
		} else if(counter < radix+10) {
			// Each stage widens the beam while keeping its centre at sprite x + 15: 11+8/2,
			// 5+20/2, -1+32/2 and -9+48/2 all give 15.
			lightX = (Sprites[proIndex].x+map.getX())+5;
			g.fillRect(lightX, lightY, 20, lightH); 
			g.fillArc(lightX, -7+lightH+lightY, 20, 15, 0, 360);
		} else if(counter < radix+15) { 
			lightX = (Sprites[proIndex].x+map.getX())-1;
			g.fillRect(lightX, lightY, 32, lightH); 
			g.fillArc(lightX, -12+lightH+lightY, 32, 24, 0, 360);
		} else if(counter < radix+40) { 
			lightX = (Sprites[proIndex].x+map.getX())-9;
			g.fillRect(lightX, lightY, 48, lightH); 
			g.fillArc(lightX, -18+lightH+lightY, 48, 36, 0, 360);
		} else if(counter >= radix+50){
			level = subMenuCursor;
			if(!comeOrGo)
				Sprites[proIndex].setPosition(infCarryPoints[level][0], infCarryPoints[level][1]-30);
			//宝宝相随
			int ti=0;
			// Live pets line up 10 px apart to the hero's right and 50 px above. Slots whose
			// obj_action is -1 are skipped and do not use up a position.
			for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
				if(Sprites[i].obj_action==-1)continue;
				ti++;
				Sprites[i].setPosition(Sprites[proIndex].x+(10*ti), Sprites[proIndex].y-50);
				
			}
		}
		
		// Arriving shows the hero from radix+30 on, inside the beam. Leaving shows the hero only
		// before radix+30.
		if(comeOrGo){
			if(counter>=radix+30){
				Sprites[proIndex].Visible = true;
				sa[0].paintNpc(g, img_player, Sprites[proIndex], false, map.getX(), map.getY());//显示目标精灵
			}
		}else{
			if(counter<radix+30){
				Sprites[proIndex].Visible = true;
				sa[0].paintNpc(g, img_player, Sprites[proIndex], false, map.getX(), map.getY());//显示目标精灵
			}
		}
	}
	public void drawCarryList(Graphics g) {
		int rows = 0;
		if(counter == 1) {
			drawMenuPanl(g, 2, 2,
					(byte)0);
		} else if(counter == 2) {
			drawMenuPanl(g, 4, 4,
					(byte)0);
			// Carry points with x equal to 0 count as absent.
			for(int i=0;i<infCarryPoints.length;i++)				
				if(infCarryPoints[i][0] != 0)
					rows++;	
		} else if(counter >= 3) {
			drawMenuPanl(g, 12, 4,
					(byte)0);
			int fristTY = SCREEN_H/2-(rows)*20/2;
			int nameIndex = 0;
			// nameIndex advances only for drawn entries, so the list has no gaps. The cursor entry
			// is green, an entry whose third field is 0 is grey, and the rest are white.
			for(int i=0;i<nameCarryPoints.length;i++){
				if(infCarryPoints[i][0] != 0){
					if (subMenuCursor == i) {
						g.setColor(0, 255, 0);
					} else if(infCarryPoints[i][2] == 0) {//第三项为0时显示灰色
						g.setColor(200, 200, 200);						
					}else
						g.setColor(255, 255, 255);
					g.drawString(nameCarryPoints[i], SCREEN_W/2, SCREEN_H/2-fristTY/2+nameIndex*20, 17);
					nameIndex++;
				}
			}
		}
		// This menu folds back to 4 instead of 5.
		if(counter>10)counter=4;
	}
	/**　屏显系统信息*/
	public void drawUI(Graphics g) {
		g.setColor(255, 0, 0);
		int life = Sprites[proIndex].obj_life;
		// Adding 1 to the maximum keeps the divisor non-zero when the maximum is 0. The bar then
		// never quite fills: life 100 of 100 gives 100*18/101 = 17 px, and 50 of 100 gives 8 px.
		int maxLife = Sprites[proIndex].obj_maxLife+1;
		int maxH = 18;
		// The top edge is 2 + (18 - height), so the bar grows upward from a fixed bottom.
		g.fillRect(17, 2+(maxH-(life*maxH)/maxLife), 18, (life*maxH)/maxLife);
		g.drawImage(img_ui[4], 0, 0, 20);
		g.drawImage(img_ui[0], 39, 0, 20);
		g.setColor(255, 255, 255);
		life = Sprites[proIndex].obj_experience;
		maxLife = Sprites[proIndex].obj_maxExperience+1;
		maxH = 93;
		g.fillRect(42, 3, (life*maxH)/maxLife , 2);
		// Three empty pet frames are drawn first. Each shown pet below overwrites one of them from
		// the left.
		for(int i=0;i<3;i++)				
			g.drawImage(img_ui[1], 41+i*31+1,0, 20);
		int tmp=0;
		for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++){
			// Pets with obj_action -1 or 7 are not shown, and tmp counts only the pets drawn, so
			// icons pack to the left.
			if(Sprites[i].obj_action==-1||Sprites[i].obj_action==7)continue;
			g.drawImage(img_ui[2], 41+tmp*31+1,0, 20);
			life = Sprites[i].obj_life;
			maxLife = Sprites[i].obj_maxLife+1;
			maxH = 16;
			// The clip crops the HP image from the top to the pet's life fraction. It is reset to
			// the full screen afterwards so later drawing is not clipped.
			g.setClip(	41+tmp*31+1+19,//起始X坐标
						7+(maxH-(life*maxH) / maxLife),//起始Y坐标
						10,//经裁剪后，图片的宽度 
						(life*maxH) / maxLife); //经裁剪后，图片的高度
			g.drawImage(img_ui[3], 41+tmp*31+1+19,7, 20);
			g.setClip(0, 0, SCREEN_W,SCREEN_H);
			tmp++;
		}
		drawMirrorImage_H(g, img_ui[0], SCREEN_W-38-3, 0, 20);
		g.setColor(0,0,255);
		life = Sprites[proIndex].obj_blue;
		maxLife = Sprites[proIndex].obj_maxBlue+1;
		maxH = 18;
		g.fillRect(SCREEN_W-38+1+3, 2+(maxH-(life*maxH) / maxLife), 18, (life*maxH) / maxLife);
		drawMirrorImage_H(g, img_ui[4], SCREEN_W-38+1, 0, 20);
	}
	
	public void drawClueOn(Graphics g, String annex) {
		// This is the frame at which the message starts closing. Flag 8 holds for 90 frames.
		int et = 15;//提示停留结束的帧
		String txtShow = "";
		// An unmatched flag leaves the text empty, but the panel still animates.
		switch(clueOnFlag){
			case 1:
				g.setColor(255,255,255);
				txtShow = TXT_CLUE[0]+nameCarryPoints[level];
				break;
			case 2:
				g.setColor(255,255,0);
				txtShow = TXT_CLUE[1];
				break;
			case 3:
				g.setColor(255,255,0);
				txtShow = TXT_CLUE[2]+annex;
				break;
			case 4:
				g.setColor(255,255,0);
				txtShow = TXT_CLUE[3]+annex;
				break;
			case 5:
				g.setColor(255,255,255);
				txtShow = TXT_CLUE[4]+annex;
				break;
			case 6:
				g.setColor(255,0,0);
				txtShow = TXT_CLUE[5];
				break;
			case 7:
				g.setColor(255,0,0);
				txtShow = TXT_CLUE[6];
				break;
			case 8:
				et = 90;
				g.setColor(255,255,0);
				txtShow = TXT_CLUE[7]+annex;
				break;
			default:
				break;
		}		
		if(clueOnFlag !=0){
			if(counter<1){
				drawMenuPanl(g, 3, 11,0, SCREEN_H-8,(byte)0);
			}else if(counter<3){
				drawMenuPanl(g, 3, 11,0, SCREEN_H-22,(byte)0);
			}else if(counter<4){//将图撑满后开始显示字
				drawMenuPanl(g, 3, 11,0, SCREEN_H-22,(byte)0);
				// The text first appears left-anchored near the right edge, then moves to
				// near-centre, then to centre, so it seems to slide in.
				g.drawString(txtShow, SCREEN_W-20, SCREEN_H-17, 20);
			}else if(counter<5){//字继续展开
				drawMenuPanl(g, 3, 11,0, SCREEN_H-22,(byte)0);
				g.drawString(txtShow, SCREEN_W/2-2, SCREEN_H-17, 17);
			}else if(counter<et){//显示框以及文字
				drawMenuPanl(g, 3, 11,0, SCREEN_H-22,(byte)0);
				g.drawString(txtShow, SCREEN_W/2, SCREEN_H-17, 17);
			}else if(counter<et+1){
				drawMenuPanl(g, 3, 11,0, SCREEN_H-8,(byte)0);
			}else{
				// Clearing the flag after the closing frame stops the prompt from being drawn.
				clueOnFlag = 0;
			}
		}
		
	}
	
	public void drawScold(Graphics g, String speaker, String stringDlgTitle, boolean up, int tPoint) {
		if (counter == tPoint) {
			if (up)
				drawMenuPanl(g, 2, 11, 0, 0, (byte) 0);
			else
				drawMenuPanl(g, 2, 11, 0, SCREEN_H - 32, (byte) 0);
		} else if (counter >= tPoint+1) {
			// Text wraps every 10 characters. A 25-character string gives 3 rows: 0-10, 10-20,
			// 20-25. A 20-character string also gives 3 rows, the last one empty.
			int tmpRow = stringDlgTitle.length() / 10 + 1;			
			int yy = up ? 5 : SCREEN_H - tmpRow * 19 - 5;
			int firstY = yy+10;
			drawMenuPanl(g, tmpRow + 2, 11, 0, up ? 0 : SCREEN_H - (tmpRow + 2) * 16, (byte) 3);
			g.setColor(255, 255, 255);
			g.drawString(speaker, 10, firstY-18, 20);
			g.setColor(255, 255, 255);
			
			for (int i = 0; i < tmpRow; i++) {
				int begin = i * 10;
				int end;
				if (i == tmpRow - 1) {
					end = stringDlgTitle.length();
				} else {
					end = begin + 10;
				}
				g.drawString(stringDlgTitle.substring(begin, end), SCREEN_W / 2, firstY + i * 18, 17);
			}
		}
	}
	public void drawDlgStudyMode(Graphics g, String stringDlgTitle, boolean up, int arrowX, int arrowY, int rotate) {
		
		if (counter == 1) {
			if (up)
				drawMenuPanl(g, 2, 11, 0, 0, (byte) 0);
			else
				drawMenuPanl(g, 2, 11, 0, SCREEN_H - 32, (byte) 0);
		} else if (counter >= 2) {
			int tmpRow = stringDlgTitle.length() / 10 + 1;
			drawMenuPanl(g, tmpRow + 3, 11, 0, up ? 0 : SCREEN_H - (tmpRow + 3) * 16, (byte) 3);
			g.setColor(255, 255, 255);
			for (int i = 0; i < tmpRow; i++) {
				int begin = i * 10;
				int end;
				if (i == tmpRow - 1) {
					end = stringDlgTitle.length();
				} else {
					end = begin + 10;
				}
				int firstY = up ? 10 : SCREEN_H - (tmpRow + 1) * 18 - 10;
				g.drawString(stringDlgTitle.substring(begin, end), SCREEN_W / 2, firstY + i * 18, 17);
			}
		}
		// The arrow blinks on even frames and is skipped when either coordinate is 0.
		if(arrowX!=0&&arrowY!=0&&counter % 2 == 0){
			DG.drawImage(img_jt, arrowX, arrowY, 20, rotate);
		}		
		if (counter > 10) {
			counter = 5;
		}
	}
	
	public void drawDlgYesOrNo(Graphics g, String stringDlgTitle) {
		if (counter == 1) {
			drawMenuPanl(g, 2, 4, (byte) 0);
		} else if (counter >= 2) {
			int tmpRow = stringDlgTitle.length() / 10 + 1;
			drawMenuPanl(g, tmpRow + 2, 11, (byte) 3);
			g.setColor(255, 255, 255);
			for (int i = 0; i < tmpRow; i++) {
				int begin = i * 10;
				int end;
				if (i == tmpRow - 1) {
					end = stringDlgTitle.length();
				} else {
					end = begin + 10;
				}
				g.drawString(stringDlgTitle.substring(begin, end), SCREEN_W / 2, SCREEN_H/2-tmpRow*20/2 + i * 20, 17);
			}
		}
		if (counter > 10) {
			counter = 5;
		}
	}
	
	public void drawBuy(Graphics g) {
		if (counter == 1) {
			drawMenuPanl(g, 2, 10, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 13, 10, (byte) 0);
			drawBagBuy(g);
		} else if (counter == 3) {
			drawMenuPanl(g, 14, 11, (byte) 0);
			drawBagBuy(g);
		} else if (counter == 4) {
			drawMenuPanl(g, 14, 11, (byte) 0);
			drawBagBuy(g);
		} else if (counter >= 5) {
			drawMenuPanl(g, 14, 11, (byte) 3);
			drawBagBuy(g);
		}
		if (counter > 10) {
			counter = 5;
		}
	}
	
	public void drawTeacherSay(Graphics g, String[] TXT_Say) {
		if (counter == 1) {
			drawMenuPanl(g, 3, 10, 0, SCREEN_H-100, (byte) 0);
		} else if (counter == 2) {
			drawMenuPanl(g, 6, 11,  0, SCREEN_H-100, (byte) 0);
		} else if (counter > 2) {
			drawMenuPanl(g, 6, 11,  0, SCREEN_H-100, (byte) 3);
			g.setColor(255, 255, 0);
			// 显示当前可见的对话内容，每页4行
			int tempInt = 0;
			// Shows up to 4 lines starting at subMenuCursor.
			for (int i = subMenuCursor; i < subMenuCursor + 4 && i < TXT_Say.length; i++) {
				g.drawString(TXT_Say[i], 19, SCREEN_H-100 + 10 + tempInt * 18, 20);
				tempInt++;
			}
			
			// The mirrored arrow means there are earlier lines. The plain arrow below means more
			// than 4 lines remain from the cursor.
			if (subMenuCursor != 0) {
				drawMirrorImage_V(g, img_subMenu[10], SCREEN_W/2, SCREEN_H-15, 17);
			}
			if (subMenuCursor < TXT_Say.length - 4) {
				g.drawImage(img_subMenu[10], SCREEN_W/2, SCREEN_H-10, 17);				
			}
		} 
		if (counter > 10) {
			counter = 5;
		}
	}
}
