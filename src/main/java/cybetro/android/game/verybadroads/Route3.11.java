package cybetro.android.game.verybadroads;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Random;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class Route3 extends BaseGameActivity
{

	//GESTION DES CANARDS
	private Random rand= new Random();
	private int hasard=0;
	private int max=0;
	private int min=0;
	private int ecart=0;
	/**
	 * Two frames of 100 ms each, matching tiles 1 to 2 animated in voleCanard.
	 */
	private static final long[] vitesseCanard = new long[] { 100, 100};
	private AnimatedSprite[] spriteCanard=new AnimatedSprite[10];
	private boolean canardEnCours=false;
	/**
	 * Sends duck duCanard (0 to 9) flying from where it is. hasard falls in 100..499, e.g. 300
	 * gives a 15 degree tilt and a 300 px drift right, while it moves 600 px in Y over 5 s.
	 */
	public void voleCanard(int duCanard)
	{
		max=500;
		min=100;
		ecart=max-min;
		// ecart is 400 here, so nextInt gets a positive bound.
		hasard=rand.nextInt(ecart)+min;
		spriteCanard[duCanard].setRotation(hasard/20f);
		spriteCanard[duCanard].animate(vitesseCanard, 1, 2, true);
		spriteCanard[duCanard].registerEntityModifier(new ParallelEntityModifier(
				new MoveXModifier(5f, spriteCanard[duCanard].getX(),(spriteCanard[duCanard].getX()+hasard)), 
				new MoveYModifier(5f, spriteCanard[duCanard].getY(),(spriteCanard[duCanard].getY()+600)),
				new ScaleModifier(0.5f, 1.0f, 1.4f, 1.0f, 1.2f)));
		// Cleared once the flight is started, so a new duck can be launched.
		canardEnCours=false;
	}


	//================= Texte en jeu===============

	private Text textDistance;
	private Text textCoins;
	private Text textBestFin;
	private boolean clickAutorise=false;
	private Font fontInter;


	// ============================Menu Game Over=========================//
	private Scene sceneJeu;
	private Scene sceneFin;
	private HUD hud=new HUD();
	private VertexBufferObjectManager vbom;
	private Sprite spriteScreenTop;
	private TiledTextureRegion textureButtonsUI;
	private TextureRegion textureScreen;
	private ITextureRegion textureShare;
	private Sprite spriteScreen;
	private Sprite spriteShare;
	private AnimatedSprite spriteButtonRestart;
	private AnimatedSprite spriteButtonQuit;
	private Text textDistanceBis;
	private Text textCoinsBis;
	private Camera mCamera;
	private int coins=0;
	private int score=0;
	private int bestScore=0;
	private Sound sonCamera;
	private Sound sonClick;
	private Rectangle recNoir;
	private Sprite spriteButtonPause;
	private Sprite spriteButtonGauche;
	private Sprite spriteButtonDroite;
	private Sprite spriteFiltre;

	// Ecran de fin de partie
	public void vraiFin(final File lePhoto)
	{
		// Lecture du son
		sonCamera.play();

		// On ne veut plus de texte sur ces éléments
		textDistance.setVisible(false);
		textCoins.setVisible(false);
		textBestFin.setVisible(false);
		// Décalage du filtre pour qu'il soit comme le HUD
		spriteFiltre.detachSelf();
		hud.attachChild(spriteFiltre);
		// Places the filter at the screen centre relative to the HUD, as entities are positioned
		// by their centre.
		spriteFiltre.setPosition(hud.getX()+(mCamera.getWidth()/2), hud.getY()+(mCamera.getHeight()/2));

		spriteScreenTop.setVisible(false);
		// On place filtre noir par dessus le tout
		recNoir.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.1f, 1.0f, 1.0f), 
				new AlphaModifier(0.2f, 1.0f, 0.7f)));
		// On intégre la capture d'écran dans un sprite  
		spriteScreen=new Sprite((hud.getX()+hud.getWidth()/2)+110, hud.getY()+hud.getHeight()/2, 200, 200, textureScreen, vbom)
				{
			// Touches are accepted only once the appear animation at 168 has ended at scale
			// exactly 1, about 0.3 s after the menu opens.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.isActionDown())
					// Si le menu est totalement affché et que l'on clique sur l'image de fond on peut demander à partager la photo
					if(getScaleX()==1)
					{
						// Paramètre d'envoie de la photo
						final Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");
						intent.putExtra(Intent.EXTRA_TEXT, "Very Bad Roads > https://share.example/vbr < #VeryBadRoads");
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(lePhoto));
						startActivity(Intent.createChooser(intent, "Send your picture using:"));
					}

				return true;
			};
				};
				// On fait placer ce capteur au dessus de tout
				hud.registerTouchArea(spriteScreen);
				hud.attachChild(spriteScreen);
				spriteScreen.setRotation(-2);
				// Création du bouton de partage
				spriteShare=new Sprite(200, 100, 30, 120, textureShare, vbom)
				{
					// This button never scales itself, so it checks its parent screenshot's scale
					// to wait for the same end of the appear animation.
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
					{
						if(pSceneTouchEvent.isActionDown())
							// Si le menu est totalement affché et que l'on clique sur l'image de fond on peut demander à partager la photo
							if(spriteScreen.getScaleX()==1)
							{
								// Paramètre d'envoie de la photo
								final Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("image/jpeg");
								intent.putExtra(Intent.EXTRA_TEXT, "Very Bad Roads > https://share.example/vbr < #VeryBadRoads");
								intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(lePhoto));
								startActivity(Intent.createChooser(intent, "Send your picture using:"));
							}
						return true;
					};
				};
				// On rend ce bouton clicable
				hud.registerTouchArea(spriteShare);
				// On ajoute le bouton de partage à la capture d'écran
				spriteScreen.attachChild(spriteShare);
				// Animation d'apparition de la capture d'écran
				spriteScreen.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ParallelEntityModifier(
										new ScaleModifier(0.2f,1.2f,1f, EaseBackIn.getInstance()),
										new RotationModifier(0.2f,-2,2,EaseBackIn.getInstance()))));
				// Ajout du Sprite de retour
				if (spriteButtonQuit==null)
				{
					// 60 px left of the restart button; with 50 px width this leaves a 10 px gap.
					spriteButtonQuit=new AnimatedSprite((hud.getX()+hud.getWidth()/2)-155, hud.getY()+hud.getHeight()/2, 50,  50, textureButtonsUI.deepCopy(), vbom)
							{
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
						{
							if(pSceneTouchEvent.isActionDown())
								if(getScaleX()==1){
									sonClick.play();
									gestionQuit();
								}


							return true;
						};
							};
							hud.registerTouchArea(spriteButtonQuit);
							hud.attachChild(spriteButtonQuit);
							spriteButtonQuit.setCurrentTileIndex(0);
				}
				else
				{
					// Detaching then re-attaching makes it the last HUD child, so it is drawn
					// above the screenshot added earlier.
					hud.detachChild(spriteButtonQuit);
					hud.attachChild(spriteButtonQuit);
					hud.registerTouchArea(spriteButtonQuit);
					spriteButtonQuit.setPosition((hud.getX()+(hud.getWidth()/2))-155, hud.getY()+hud.getHeight()/2);
					spriteButtonQuit.setIgnoreUpdate(false);


					spriteButtonQuit.setScale(1.2f);
					spriteButtonQuit.setVisible(true);
				}
				spriteButtonQuit.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ScaleModifier(0.2f,1.1f,1f, EaseBackIn.getInstance())));

// Ajout du Sprite de retour
				if (spriteButtonRestart==null)
				{
					spriteButtonRestart=new AnimatedSprite((hud.getX()+hud.getWidth()/2)-95, hud.getY()+hud.getHeight()/2, 50,  50, textureButtonsUI.deepCopy(), vbom)
							{
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
						{
							if(pSceneTouchEvent.isActionDown())
								if(this!=null){
									sonClick.play();
									gestionRestart();
								}


							return true;
						};

							};
							hud.registerTouchArea(spriteButtonRestart);
							hud.attachChild(spriteButtonRestart);
							spriteButtonRestart.setCurrentTileIndex(2);
				}
				else
				{
					hud.detachChild(spriteButtonRestart);
					hud.attachChild(spriteButtonRestart);
					hud.registerTouchArea(spriteButtonRestart);
					spriteButtonRestart.setPosition((hud.getX()+(hud.getWidth()/2))-95, hud.getY()+hud.getHeight()/2);
					spriteButtonRestart.setIgnoreUpdate(false);
					spriteButtonRestart.setScale(1.2f);
					spriteButtonRestart.setVisible(true);
				}
				spriteButtonRestart.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ScaleModifier(0.2f,1.1f,1f, EaseBackIn.getInstance()),
								new LoopEntityModifier(new SequenceEntityModifier(
										new ScaleModifier(0.7f,1f, 1f, EaseBackOut.getInstance()),
										new ScaleModifier(0.3f,0.8f,1f, EaseBackOut.getInstance()),
										new ScaleModifier(0.2f,0.96f,1f, EaseBackOut.getInstance())))));
				// Ajout de l'affichage de la distance
				if(textDistanceBis==null)
				{
					// Placed from the restart button's Y, so that button must be positioned first.
					// The 40 is the text's character capacity; the string set again at 269 must
					// fit in it.
					textDistanceBis = new Text((hud.getX()+hud.getWidth()/2)-125, spriteButtonRestart.getY()+50, fontInter,String.valueOf(score)+" "+getText(R.string.metersUI)+" ("+String.valueOf(bestScore)+"m)", 40, getVertexBufferObjectManager());
					textDistanceBis.setScale(0.245f);
					// Ajout du texte enregistré dans la liste des hud
					hud.attachChild(textDistanceBis);
				}
				else
				{
					hud.detachChild(textDistanceBis);
					hud.attachChild(textDistanceBis);
					textDistanceBis.setPosition((hud.getX()+(hud.getWidth()/2))-125, spriteButtonRestart.getY()+50);
					textDistanceBis.setIgnoreUpdate(false);
					textDistanceBis.setScale(0.245f);
					textDistanceBis.setText(String.valueOf(score)+" "+getText(R.string.metersUI)+" ("+String.valueOf(bestScore)+"m)");
					textDistanceBis.setVisible(true);
				}
				textDistanceBis.setRotation(2);
				textDistanceBis.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ScaleModifier(0.2f,0.245f,0.20f, EaseBackIn.getInstance())));
				// Ajout de l'affichage du score dans le HUD
				if(textCoinsBis==null)
				{
					// On ajoute le score par rapport au coins trouvé pendant la partie et on créé un affichage spécial
					textCoinsBis = new Text((hud.getX()+hud.getWidth()/2)-125, spriteButtonRestart.getY()-50, fontInter,String.valueOf(coins)+" "+getText(R.string.coinsUI), 40, getVertexBufferObjectManager());
					textCoinsBis.setScale(0.23f);
					// On ajoute l'affichage du texte dans la liste des éléments à afficher
					hud.attachChild(textCoinsBis);
				}
				else
				{
					hud.detachChild(textCoinsBis);
					hud.attachChild(textCoinsBis);
					textCoinsBis.setPosition((hud.getX()+(hud.getWidth()/2))-125, spriteButtonRestart.getY()-50);
					textCoinsBis.setIgnoreUpdate(false);
					textCoinsBis.setScale(0.245f);
					textCoinsBis.setText(String.valueOf(coins)+" "+getText(R.string.coinsUI));
					textCoinsBis.setVisible(true);
				}
				textCoinsBis.setRotation(2);
				textCoinsBis.registerEntityModifier( 
						new SequenceEntityModifier(
								new ScaleModifier(0.1f,0f,0f,EaseBackIn.getInstance()),
								new ScaleModifier(0.2f,0.240f,0.20f, EaseBackIn.getInstance())));
				
				
				
				
				// Game controls are removed from touch and hidden so they cannot act under the
				// game-over menu.
				hud.unregisterTouchArea(spriteButtonPause);
				hud.unregisterTouchArea(spriteButtonGauche);
				hud.unregisterTouchArea(spriteButtonDroite);
				spriteButtonPause.setVisible(false);	
				spriteButtonGauche.setVisible(false);	
				spriteButtonDroite.setVisible(false);	
				
				
				
				if(sceneFin==null)
				{
					sceneFin=new Scene();
					
					// Without a background the frozen game scene shows through behind the menu.
					sceneFin.setBackgroundEnabled(false);
				}
				
				// With modal draw off and modal update and touch on, the game scene stays drawn
				// underneath but stops updating and stops getting touches while this scene is
				// shown.
				sceneJeu.setChildScene(sceneFin,false,true,true);
			
				// Set last, so clicks are allowed only after the whole menu is built.
				clickAutorise=true;

	}
	
}
