/*
 * Loads a binary animation description from a resource into parallel arrays, then draws one
 * animation frame of a sprite from a shared image. init (or readSpriteAnimate) must run before
 * paintNpc, because paintNpc indexes every array the reader fills. The resource holds three
 * sections in order: actions (a list of frame ids with durations), frames (tile placements with
 * offsets and a transform code), and tiles (source rectangles in the image). paintNpc maps the
 * sprite's type, action, direction and shadow flag to an action index, picks the frame the
 * sprite's counter has reached, draws that frame's tiles through Nokia DirectGraphics, and sets
 * the sprite's end-of-action flag.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteAction{
	private byte[] aniType;
	private int[][] aniSeqId;
	/**
	 * aniTime holds each frame's own duration and aniTimeAdd the running total, so frame j starts
	 * at aniTimeAdd - aniTime; durations 2,3,1 give totals 2,5,6 and starts 0,2,5.
	 */
	private int[][] aniTimeAdd;
	private int[][] aniTime;
	private byte[][] aniTileId;
	private int[][] aniTileOffX;
	private int[][] aniTileOffY;
	private byte[][] aniTileRotate;
	private byte[] aniSpriteTileId;
	private int[] aniSpriteX;
	private int[] aniSpriteY;
	private int[] aniSpriteW;
	private int[] aniSpriteH;

	public void init(String actionFile) {
		this.readSpriteAnimate(actionFile);
	}

	
	/**
	 * Builds the int from four bytes with the first byte most significant; on IOException it logs
	 * and carries on with whatever bytes the buffer holds, zeros if none were read.
	 */
	private int readInt(InputStream in){
		byte[] b = new byte[4];
		try{
			in.read(b);
		}
		catch(IOException e){
			System.out.println("erro at redInt()!");
		}
		return b[0]<<24 | b[1]<<16 | b[2]<<8 | b[3]&0xFF;
	}
	
	/**
	 * Returns the byte as signed, so stored values 128 to 255 come back negative; a failed or
	 * end-of-stream read leaves the default 0.
	 */
	private byte readByte(InputStream in){
		byte[] b = new byte[1];
		try{
			in.read(b);
		}
		catch(IOException e){
			System.out.println("erro at redByte()!");
		}
		return b[0];
	}
	
	/**
	 * A missing resource makes the first read throw NullPointerException, which the catch below
	 * only prints, so the fields stay null or partly filled.
	 */
	public void readSpriteAnimate(String name){
		System.out.println("readSprinteAnimate!!!!!!!!!!!!11");
		try{
			InputStream in = this.getClass().getResourceAsStream(name);
			int actNumber = this.readInt(in);
			aniType = new byte[actNumber];
			aniSeqId = new int[actNumber][];
			aniTimeAdd = new int[actNumber][];
			aniTime = new int[actNumber][];
			int seqNumber = 0;
			for(int i=0;i<actNumber;i++){
				aniType[i] = this.readByte(in);
				seqNumber = this.readInt(in);
				aniSeqId[i] = new int[seqNumber];
				aniTimeAdd[i] = new int[seqNumber];
				aniTime[i] = new int[seqNumber];
				int tempTime = 0;
				int addTime = 0;
				for(int j=0;j<seqNumber;j++){
					aniSeqId[i][j] = this.readInt(in);
					// Durations are signed single bytes, so one frame can last at most 127 ticks.
					tempTime = this.readByte(in);
					addTime += tempTime;
					aniTime[i][j] = tempTime;
					aniTimeAdd[i][j] = addTime;
				}
				
			}
			int frameNumber = this.readInt(in);
			aniTileId = new byte[frameNumber][];
			aniTileOffX = new int[frameNumber][];
			aniTileOffY = new int[frameNumber][];
			aniTileRotate = new byte[frameNumber][];
			for(int j=0;j<frameNumber;j++){
				// Each tile entry is a tile id byte, x and y offsets as ints, then a transform
				// code byte.
				int frameCpNumber = this.readInt(in);
				aniTileId[j] = new byte[frameCpNumber];
				aniTileOffX[j] = new int[frameCpNumber];
				aniTileOffY[j] = new int[frameCpNumber];
				aniTileRotate[j] = new byte[frameCpNumber];
				for(int i=0;i<frameCpNumber;i++){
					aniTileId[j][i] = this.readByte(in);
					aniTileOffX[j][i] = this.readInt(in);
					aniTileOffY[j][i] = this.readInt(in);
					aniTileRotate[j][i] = this.readByte(in);
				}
			}
			// Each tile is an id byte followed by its x, y, width and height inside the sprite
			// image.
			int tileNumber = this.readInt(in);
			aniSpriteTileId = new byte[tileNumber];
			aniSpriteX = new int[tileNumber];
			aniSpriteY = new int[tileNumber];
			aniSpriteW = new int[tileNumber];
			aniSpriteH = new int[tileNumber];
			for(int i=0;i<tileNumber;i++){
				aniSpriteTileId[i] = this.readByte(in);
				aniSpriteX[i] = this.readInt(in);
				aniSpriteY[i] = this.readInt(in);
				aniSpriteW[i] = this.readInt(in);				
				aniSpriteH[i] = this.readInt(in);
			}
			in.close();
			in = null;
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}	
	
	public void paintNpc(Graphics g,Image image,SP sprite,boolean isShadow,int mapx,int mapy){
		DirectGraphics DG = DirectUtils.getDirectGraphics(g);
		int action_id ;
		int frame_id; 
		action_id = sprite.obj_action >= 0? sprite.obj_action:0;
		// The default layout gives each action four slots: +0 when obj_direction is true, +1 when
		// false, +2 for the shadow; action 3, direction false, shadow on gives 12+1+2=15.
		int pre_action_id = 4*action_id + (sprite.obj_direction? 0:1) + (isShadow? 2:0);
		
		if (sprite.obj_type == 11){

				int action = 0;
				
				if (sprite.obj_action >= 0 && sprite.obj_action<=8)
					action = sprite.obj_action;
				else if (sprite.obj_action==15)
					action = 6;
				else if (sprite.obj_action== 16)
					action = 0;
				else action = 1;
				// For type 11, action 15 facing true gives 6+10=16.
				action_id = action + (sprite.obj_direction?10:0);
			
		}else if(sprite.obj_type == 10){
			
				int action = 0;		
				if (sprite.obj_action >= 0 && sprite.obj_action<=9)
					action = sprite.obj_action;
				else action = 3;
				action_id = action + (sprite.obj_direction?11:0);
			
		}else if(sprite.obj_type == 9){
			
				int action = 0;
				if (sprite.obj_action >= 0 && sprite.obj_action <=3)
					action = sprite.obj_action;
				else action = 0;
				// Type 9 uses blocks of five per direction and shadow pair; action 2, direction
				// true, no shadow gives 2+5*1=7.
				action_id = action + 5*((sprite.obj_direction?1:0) + (isShadow? 2:0));
		}else if(sprite.obj_type == 12){
			
			
			// For shot types 1 and 2, action 0 is drawn with the action 12 slots, so direction
			// false and no shadow gives 48+1=49.
			if (sprite.shotType==1||sprite.shotType==2){
				int action = sprite.obj_action >= 0? sprite.obj_action:0;
				if (action>12) action_id = pre_action_id -2;
				else action_id = pre_action_id;
				
				if (sprite.obj_type==12 && action==0 ){
					action = 12;
					action_id = 4*action + (sprite.obj_direction? 0:1) + (isShadow? 2:0);
				}
			}else if (sprite.shotType==3){
				int action =8;
				action_id = action +(sprite.obj_direction?9:0);
			}else if (sprite.shotType==4){
				int action =4;
				action_id = action + 5*((sprite.obj_direction?1:0) + (isShadow? 2:0));				
			}else if (sprite.shotType==5){
				int action =10;
				action_id = action +(sprite.obj_direction?11:0);	
			}else if (sprite.shotType==6){
				int action =6;
				action_id = action +(sprite.obj_direction?7:0);	
			}else if (sprite.shotType==7){
				int action = 9;
				action_id = action +(sprite.obj_direction?10:0);	
			}else{
				action_id = 0;
			}
			
			
		}else if(sprite.obj_type == 8){
			
				int action = 0;
				if (sprite.obj_action >= 0 && sprite.obj_action<=7)
					action = sprite.obj_action;
				else if (sprite.obj_action==11)
					action = 3;
				else action = 0;
				action_id = action +(sprite.obj_direction?9:0);
		}else if(sprite.obj_type == 5){
			
				int action = 0;		
				if (sprite.obj_action >= 0 && sprite.obj_action <= 5)
					action = sprite.obj_action;
				else action = 0;
				action_id = action +(sprite.obj_direction?7:0);
			
		}else if(sprite.obj_type == 7){
			
				int action = 0;
				if (sprite.obj_action>=0 && sprite.obj_action <=4 )
					action = sprite.obj_action;
				else action = 0;
				action_id = action +(sprite.obj_direction?5:0);
					
		}	else if(sprite.obj_type == 6){
	
				int action = 0;
				if (sprite.obj_action >= 0 && sprite.obj_action <= 4)
					action = sprite.obj_action;
				else action = 0;
				action_id = action +(sprite.obj_direction?5:0);

		}	else if(sprite.obj_type == 0){				 //player
				int action = 0;
				action = sprite.obj_action;
				// Player actions above 12 shift two slots down; action 13, direction true, no
				// shadow gives 52-2=50.
				if (action>12) action_id = pre_action_id -2;
				else action_id = pre_action_id;
				
				if (sprite.obj_type==12 && sprite.obj_action==0 ){
					action = 12;
					action_id = 4*action + (sprite.obj_direction? 0:1) + (isShadow? 2:0);
				}
				
		}	else if(sprite.obj_type == 1){				 //Baobao
				int action = 0;
				action = sprite.obj_action;
				
				// Type 1 sends actions 6 and 7 to fixed entries and any action above 7 to action
				// 0's slots.
				if (action == 7) action_id = 25;
				else	if (action == 6) action_id = 24;
				else 
				
				if (action>7) action_id = 0 + (sprite.obj_direction? 0:1) + (isShadow? 2:0);
				else  action_id = pre_action_id;
				

		}	else if(sprite.obj_type == 13){				 
				action_id = sprite.obj_action >= 0? sprite.obj_action:0;
						

		}	else if(sprite.obj_type == 14){				
				action_id = sprite.obj_action >= 0? sprite.obj_action:0;
						

		}	else if(sprite.obj_type == 2){
				int action = 0;
				action = sprite.obj_action >= 0? sprite.obj_action:0;
				// Type 2 folds actions 10 to 13 into 1 and 14 into 0, then adds 2 when
				// obj_direction is true.
				if (action == 10|| action == 11 || action == 12 || action == 13) action = 1;
				else if (action == 14 ) action = 0;
				action_id = action + (sprite.obj_direction ? 2:0);
			
		}	else if(sprite.obj_type == 3){
				action_id = sprite.obj_action >= 0? sprite.obj_action:0;
			
		}	else if(sprite.obj_type == 4){				 //enemy1
			// Here a true direction adds 1, the reverse of the default layout, and actions above 5
			// fall back to action 0's slots.
			if (sprite.obj_action > 5)
				action_id = 0 + (sprite.obj_direction ? 1:0)+(isShadow? 2:0);
			else
				action_id = 4*(sprite.obj_action >= 0? sprite.obj_action:0) + (sprite.obj_direction ? 1:0) + (isShadow? 2:0);
			
		}else
			action_id = pre_action_id;

		
		int maxFrame = 0;

		try{
			// An action_id outside the table is logged by object type, and the sprite is not
			// drawn this frame.
			maxFrame = aniSeqId[action_id].length;
		}
		catch(Exception e){
			if(sprite.obj_type == 0){
				System.out.println("paint player erro!");
				System.out.println("my action="+sprite.obj_action);
			}else if(sprite.obj_type == 4){
				System.out.println("paint enemy1 erro!");
				System.out.println("my action="+sprite.obj_action);
			}else if(sprite.obj_type == 1){
				System.out.println("paint BAOBAO erro!");
				System.out.println("my action="+sprite.obj_action);
			}else if(sprite.obj_type == 12){
				System.out.println("paint FIRE erro!");
				System.out.println("my action="+sprite.obj_action);
			}else if(sprite.obj_type == 7){
				System.out.println("paint enemy3 erro!");

			}
			return;
		}

		int current = 0;
		// Scans from the last frame back to the first frame whose start time the counter has
		// reached; with starts 0,2,5 and counter 3 it picks frame 1, and a counter below every
		// start leaves frame 0.
		for(int i=maxFrame-1;i>=0;i--){
			if(sprite.obj_counter>=(aniTimeAdd[action_id][i]-aniTime[action_id][i])){
				current = i;
				break;
			}
		}
		frame_id = aniSeqId[action_id][current];
		
		for(int j=0;j<aniTileId[frame_id].length;j++){
			int tileId = aniTileId[frame_id][j];
			// Screen position is the sprite position plus the tile offset plus the map scroll.
			int mx = sprite.x+aniTileOffX[frame_id][j]+mapx;
			int my = sprite.y+aniTileOffY[frame_id][j]+mapy;
			// The shadow pass draws only when sprite.mir is set; the normal pass always draws.
			if(isShadow&&sprite.mir||!isShadow){
				try{
					int rotate = 0;
					int xInimage = aniSpriteX[tileId];
					int yInimage = aniSpriteY[tileId];
					int lh=image.getWidth()-aniSpriteX[tileId]-aniSpriteW[tileId];//原图镜像后裁切区域的x坐标
					int lv=image.getHeight()-aniSpriteY[tileId]-aniSpriteH[tileId];//原图镜像后裁切区域的y坐标
					// Codes 1 and 2 map to DirectGraphics FLIP_VERTICAL and FLIP_HORIZONTAL, and
					// 3, 4 and 7 to rotations in degrees; the whole image is transformed, so the
					// tile's corner moves to the mirrored or swapped coordinates. Any other code
					// draws untransformed.
					switch(aniTileRotate[frame_id][j]){
					case 1:				//上下镜像
						rotate=16384;
						xInimage = aniSpriteX[tileId];
						yInimage = lv;
						break;
					case 2:				//左右镜像
						rotate=8192;
						xInimage = lh;
						yInimage = aniSpriteY[tileId];
						break;
					case 3:				//180度旋转
						rotate=180;
						xInimage = lh;
						yInimage = lv;
						break;
					case 4:				//逆时针旋转270度
						rotate=270;
						xInimage = lv;
						yInimage = aniSpriteX[tileId];
						break;
					case 7:				//逆时针旋转90度
						rotate=90;
						xInimage = aniSpriteY[tileId];
						yInimage = lh;
						break;
					}
					// The clip limits output to the tile's width and height at its screen spot, so
					// only that tile's region of the full image shows; anchor 20 is TOP|LEFT.
					g.setClip(mx,my,aniSpriteW[tileId],aniSpriteH[tileId]);
					DG.drawImage(image,mx-xInimage,my-yInimage,20,rotate);
					// Restores the full-screen clip so later drawing is not cut to the last tile.
					g.setClip(0,0,MainCanvas.SCREEN_W,MainCanvas.SCREEN_H);
				}
				catch(Exception e){
					System.out.print(e);
					System.out.println("　erro at paint!");
				}
			}
			
		}
		
		
		// The counter is not advanced here; equalling the action's total time marks it finished,
		// and passing it restarts the action at 0.
		if (sprite.obj_counter == aniTimeAdd[action_id][aniTimeAdd[action_id].length - 1]){
			sprite.actonOver = true;
		
		}else if(sprite.obj_counter > aniTimeAdd[action_id][aniTimeAdd[action_id].length - 1]){
			sprite.obj_counter = 0;
			sprite.actonOver = false;
		}else{
			sprite.actonOver = false;
		}
	}
}
