package cybetro.android.game.verybadroads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import java.util.Random;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseSineInOut;

@SuppressWarnings("deprecation")
public class Route3 extends BaseGameActivity {
	/**
	 * Suffix for the per-route preference keys, e.g. "bestScore3" and "reussiteScoreRoute3".
	 */
	private int quelleRoute=3;
	private boolean jouerPubs=true;
	
	private int bestScore = 0;
	//divers numeriques
	private int coins = 0;
	/**
	 * Ring of 9 coin sprites reused by poserCoins; quelCoin wraps from 8 back to 0.
	 */
	private Sprite[]spriteCoins=new Sprite[9];
	private boolean mettreCoins=false;
	private int quelCoin=0;
	private boolean plusDeJus=false;
	/**
	 * Reset to 30 whenever a reload point is used in rechargerCaisse.
	 */
	private int compteurFin=30;
	
	///////////////////////////
	private Scene sceneJeu;
	private Entity entityAddOns;
	private Sound sonCoins;
	private Text textCoin;
	private Text textCoins;
	private TextureRegion textureCoins;
	private TiledTextureRegion textureSol2;
	private TiledTextureRegion textureColonne;
	private TiledTextureRegion textureZebra;
	private PhysicsWorld mPhysicsWorld;
	private VertexBufferObjectManager vbom;
	private Vector2 vector1;
	private Vector2 vector2;
	private Vector2 vector3;
	private Vector2 vector4;
	private Vector2[] verticesSol;
	
	/**
	 * Ground blocks are kept in 16-slot rings indexed by quelBloc; posZebra wraps slot 0 back to
	 * 15.
	 */
	private AnimatedSprite[] spriteSol=new AnimatedSprite[16];
	private BodyDef[] bodyDef=new BodyDef[16];
    private Body[] bodySol=new Body[16];
    private PolygonShape[] poly=new PolygonShape[16];
    private FixtureDef[] solFixture=new FixtureDef[16];
    private int quelBloc=0;
    
    private AnimatedSprite[] spriteDeco=new 	AnimatedSprite[16];
    
    private int numeroReload=0;
    private Rectangle recRecharge;
    private Line lineRecharge;
    
    private Rectangle recBaseVehicle;
    
    private ITextureRegion textureRoue;
    private Rectangle[] recRoue=new Rectangle[3];
    private Rectangle[] recAxe=new Rectangle[3];
    private Body[] bodyRoue=new Body[3];
    private Body[] bodyAxe=new Body[3];
    private Body bodyVehicle;
    private PhysicsConnector[] connectorRoue=new PhysicsConnector[3];
    private PhysicsConnector[] connectorAxe=new PhysicsConnector[3];
    /**
     * 10 duck slots; a null entry is a free slot that rechargerCaisse may fill.
     */
    private Body[] bodyCanard=new Body[10];
    private int nombreCanards=8;
    
    //compteur des inter
    private int compteurInter=0;
    
    //bonus pneus et suspensions
    private int donPneus=0;
    private int donSuspensions=0;
    private float calculPneus=0;
    private float calculSuspensions=0;
    
    //status de réussite des routes
    private boolean reussiteScoreRoute=false;
    private int scoreTotal=0;
    private int canardsTotal=0;
    private boolean reussiteScoreTotal=false;
    private boolean reussiteScoreTotalMega=false;
    private boolean reussiteCanardsTotal=false;
    private boolean reussiteCanardsTotalMega=false;
    
    /**
     * Starts at 50 and rises by 10 for each reload line placed, so after the third one coins are
     * worth 80.
     */
    private int valCoin=50;
	
	@Override
	@SuppressLint("NewApi")
	protected void onSetContentView() {
		// Runs on the UI thread because it touches the Android view system.
		runOnUiThread(new Runnable() { 
            @Override
            public void run() { 
            	dimSoftButtonsIfPossible();
            }
        });
                                
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The renderer must be set before the view is added to the layout.
		this.mRenderSurfaceView.setRenderer(mEngine,this);
		
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView,surfaceViewLayoutParams);
		
		if(jouerPubs==true){
			inter();
		}
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

	
	
	/**
	 * Inputs are halved, then divided by 100 to get meters, which matches the 100 pixels-per-meter
	 * ratio of the connectors. Example: X1=200 becomes 100 px, then 1.0 m.
	 */
	public void phySol(float X1,float Y1, float X2,float Y2,float X3,float Y3,float X4,float Y4){
		X1=X1/2;
		Y1=Y1/2;
		X2=X2/2;
		Y2=Y2/2;
		X3=X3/2;
		Y3=Y3/2;
		X4=X4/2;
		Y4=Y4/2;
		
		bodyDef[quelBloc] = new BodyDef();
		bodyDef[quelBloc].type = BodyDef.BodyType.StaticBody;
		bodyDef[quelBloc].position.x = spriteSol[quelBloc].getX()/100;
		bodyDef[quelBloc].position.y = spriteSol[quelBloc].getY()/100;
		bodySol[quelBloc]=mPhysicsWorld.createBody(bodyDef[quelBloc]);
		poly[quelBloc]= new PolygonShape();
		vector1.x=X1/100;
		vector1.y=Y1/100;
		vector2.x=X2/100;
		vector2.y=Y2/100;
		vector3.x=X3/100;
		vector3.y=Y3/100;
		vector4.x=X4/100;
		vector4.y=Y4/100;
		// The four vector fields are shared across calls; set copies them into the shape, so later
		// calls may overwrite them.
		verticesSol = new Vector2[]{vector1,vector2,vector3,vector4};
		poly[quelBloc].set(verticesSol);
		solFixture[quelBloc] = new FixtureDef();
		solFixture[quelBloc].density = 1.0f;
		solFixture[quelBloc].friction = 0.5f;
		solFixture[quelBloc].restitution = 0.2f;
		// -1 sets every category bit.
		solFixture[quelBloc].filter.categoryBits=-1;
		solFixture[quelBloc].shape = poly[quelBloc];
		bodySol[quelBloc].createFixture(solFixture[quelBloc]);
		// The fixture keeps its own copy of the shape, so the native shape can be freed right
		// after createFixture.
		poly[quelBloc].dispose();
		bodySol[quelBloc].setUserData("sol");
		
	}
	/**
	 * The reload line is invisible (alpha 0), 600 px tall and 60 px left of the current block. A
	 * single instance is moved rather than recreated.
	 */
	public void posLineReload(){
		if(lineRecharge==null){
			lineRecharge = new Line(spriteSol[quelBloc].getX()-60, spriteSol[quelBloc].getY()+300,spriteSol[quelBloc].getX()-60,spriteSol[quelBloc].getY()-300

					, 4f, this.vbom);
			lineRecharge.setAlpha(0);
			lineRecharge.setColor(1.0f, 0.0f, 0.0f);
			sceneJeu.attachChild(lineRecharge);
		}else{
			lineRecharge.setPosition(spriteSol[quelBloc].getX()-60, spriteSol[quelBloc].getY()+300,spriteSol[quelBloc].getX()-60,spriteSol[quelBloc].getY()-300);
				}
		
		spriteDeco[quelBloc]= new AnimatedSprite(spriteSol[quelBloc].getX()-62,spriteSol[quelBloc].getY()+100,125f,125f,textureSol2.deepCopy(),this.vbom);
		spriteDeco[quelBloc].setCullingEnabled(true);
		spriteDeco[quelBloc].setCurrentTileIndex(14);
		sceneJeu.attachChild(spriteDeco[quelBloc]);
		// Remembered so rechargerCaisse can switch this block's decoration to tile 15.
		numeroReload=quelBloc;
		posZebra();
		valCoin=valCoin+10;//chaque reload augmente la valeur des coins
	}
	/**
	 * Places the striped marker on the previous block, wrapping to slot 15 when quelBloc is 0.
	 */
	public void posZebra(){
		int prec;
		prec=quelBloc-1;
		if(prec<=-1){prec=15;}
		spriteDeco[prec]=new 	AnimatedSprite(spriteSol[prec].getX()+53.5f,spriteSol[prec].getY()+30,228.5f,15f,textureZebra.deepCopy(),this.vbom);
		spriteDeco[prec].setCullingEnabled(true);
		sceneJeu.attachChild(spriteDeco[prec]);
	}
	/**
	 * Places three coins 30 px apart at the current block, using halved vertical offsets. It does
	 * nothing unless mettreCoins was set, and it clears that flag.
	 */
	public void poserCoins(float avance,float avance2, float avance3){
		avance=avance/2;
		avance2=avance2/2;
		avance3=avance3/2;
		if(mettreCoins){
			mettreCoins=false;
			if(spriteCoins[quelCoin]==null){
				spriteCoins[quelCoin]=new Sprite(spriteSol[quelBloc].getX()-30,spriteSol[quelBloc].getY()+avance,20f,20f,textureCoins.deepCopy(),this.vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				// Recycled sprites need their modifiers, scale and alpha reset, because
				// recupererCoins treats alpha 1.0 as not yet collected and shrinks the sprite to
				// 0.
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1.0f);
				spriteCoins[quelCoin].setAlpha(1.0f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX()-30,spriteSol[quelBloc].getY()+avance);
			}
			quelCoin++;
			if(quelCoin==9){
				quelCoin=0;
			}
			if(spriteCoins[quelCoin]==null){
				spriteCoins[quelCoin]=new Sprite(spriteSol[quelBloc].getX(),spriteSol[quelBloc].getY()+avance2,20f,20f,textureCoins.deepCopy(),this.vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1.0f);
				spriteCoins[quelCoin].setAlpha(1.0f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX(),spriteSol[quelBloc].getY()+avance2);
			}
			quelCoin++;
			if(quelCoin==9){
				quelCoin=0;
			}
			if(spriteCoins[quelCoin]==null){
				spriteCoins[quelCoin]=new Sprite(spriteSol[quelBloc].getX()+30,spriteSol[quelBloc].getY()+avance3,20f,20f,textureCoins.deepCopy(),this.vbom);
				spriteCoins[quelCoin].setCullingEnabled(true);
				entityAddOns.attachChild(spriteCoins[quelCoin]);
			}else{
				spriteCoins[quelCoin].clearEntityModifiers();
				spriteCoins[quelCoin].setScale(1.0f);
				spriteCoins[quelCoin].setAlpha(1.0f);
				spriteCoins[quelCoin].setPosition(spriteSol[quelBloc].getX()+30,spriteSol[quelBloc].getY()+avance3);
			}
			quelCoin++;
			if(quelCoin==9){
				quelCoin=0;
			}
		}
	}
	private int max=0;
	private int min=0;
	private int ecart=0;
	private int hasard=0;
	private Random rand=new Random();
	
	/**
	 * Only acts when fin is true and quelBloc is even.
	 */
	public void poserDeco(float X,float Y,boolean fin){
		if(fin==true){
			float decalX=X/2;
			float decalY=Y/2;
			float dixPx=20;
			if(quelBloc%2==0){
				spriteDeco[quelBloc]= new AnimatedSprite(spriteSol[quelBloc].getX()+decalX,spriteSol[quelBloc].getY()+decalY+250,dixPx,500f,textureColonne.deepCopy(),this.vbom);
				if(quelBloc%2==0){
					spriteDeco[quelBloc].setFlippedHorizontal(true);
				}
				sceneJeu.attachChild(spriteDeco[quelBloc]);
					spriteDeco[quelBloc].setIgnoreUpdate(true);
				spriteDeco[quelBloc].setCullingEnabled(true);
				// Rotation pivots on the sprite's local y=0 edge.
				spriteDeco[quelBloc].setRotationCenterY(0);
				max=1;
				min=-1;
				ecart=max-min;
				// nextInt(2) returns 0 or 1, so the tilt is -1 or 0 degrees.
				hasard=rand.nextInt(ecart)+min;
				spriteDeco[quelBloc].setRotation(hasard);
			}
		}
		
	}
	
	
	
	/**
	 * Hidden marker attached to the vehicle base, so it moves with the vehicle.
	 */
	public void rechargeVehicle(float X,float Y){
		recRecharge = new Rectangle(X,Y,18f,2f,this.vbom);
		recBaseVehicle.attachChild(recRecharge);
		recRecharge.setVisible(false);
		recRecharge.setIgnoreUpdate(true);
		
	}
	public void rechargerCaisse(){
		if(lineRecharge!=null){
			// Reload only happens when the vehicle is almost stopped, with horizontal speed
			// between -2 and 2.
			if(bodyVehicle.getLinearVelocity().x<2 && bodyVehicle.getLinearVelocity().x>-2){
				// Fills the first empty duck slot only; setting y to 100 ends the loop.
				for(int y=0;y<10;y++){
					if(bodyCanard[y]==null){
						spriteDeco[numeroReload].setCurrentTileIndex(15);
						canard(y,lineRecharge.getX1(),(lineRecharge.getY1()-163));
						nombreCanards++;
						y=100;
					}
				}
				// This runs even when all 10 duck slots are full. The line is consumed either way,
				// so each reload point works once.
				compteurFin=30;
				plusDeJus=false;
				lineRecharge.detachSelf();
				lineRecharge.dispose();
				lineRecharge=null;
			}
		}
	}
	
	public void recupererCoins(int numero){
		// Alpha 1.0 means not yet collected. Dropping it to 0.99 stops repeated contacts from
		// counting the same coin twice.
		if(spriteCoins[numero].getAlpha()==1.0f){
			spriteCoins[numero].setAlpha(0.99f);
			spriteCoins[numero].registerEntityModifier(new ScaleModifier(0.12f, 1.2f, 0f,EaseBackIn.getInstance()));
			sonCoins.play();
			// Additions stop once coins reaches 99999949.
			if(coins<99999949){
				coins=coins+valCoin;
			}
			textCoin.setText("+"+valCoin);
			textCoin.setPosition(spriteCoins[numero].getX(),spriteCoins[numero].getY()+10);
			textCoin.clearEntityModifiers();
			// The "+N" label rises 40 px over 0.4 s while scaling from 0 to 0.2, holding, then
			// back to 0.
			textCoin.registerEntityModifier(new ParallelEntityModifier(new MoveYModifier(0.4f, spriteCoins[numero].getY()+10,spriteCoins[numero].getY()+50,EaseSineInOut.getInstance()), new SequenceEntityModifier
					(new ScaleModifier(0.1f, 0f, 0.2f,EaseSineInOut.getInstance()),new ScaleModifier(0.2f, 0.2f, 0.2f,EaseSineInOut.getInstance()),new ScaleModifier(0.1f, 0.2f, 0f,EaseSineInOut.getInstance()))));
			// textCoins may not exist yet.
			if(textCoins!=null){
				textCoins.setText(coins+" "+getText(R.string.coinsUI));
			}
		}
	}
	public void retourMenu(){
		Intent i=new Intent(this,Menu.class);
		// CLEAR_TOP reuses an existing Menu in the task and drops the activities above it;
		// finish() closes this one as well.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
	public void roue(int numero,float X,float Y,float diametre,float rapport){
		/////////////////////////
		/////////ROUES///////////
		/////////////////////////
		calculPneus=0.2f;
		// Each tyre level multiplies friction by 4.5^0.1, about 1.162. So friction = 0.2 *
		// 4.5^(donPneus/10), and level 10 gives 0.9.
		for(int y=0;y<donPneus;y++){
			calculPneus=calculPneus+(float) ((calculPneus*((100*((Math.pow(4.5,0.1f))-1)))/100));
		}
		
		FixtureDef FD_Roue = new FixtureDef();
		FD_Roue.density = 0.5f;
		FD_Roue.friction = calculPneus;
		FD_Roue.restitution = 0.2f;
				// Fixtures sharing the negative groupIndex -2 never collide with each other, so
				// wheels and axles pass through one another.
				FD_Roue.filter.groupIndex = -2;
				recRoue[numero] = new Rectangle(X, Y, diametre, diametre, this.vbom);
					bodyRoue[numero] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, recRoue[numero], BodyDef.BodyType.DynamicBody,FD_Roue,100.0f);
					connectorRoue[numero] = new PhysicsConnector(recRoue[numero], bodyRoue[numero], true, true,100.0f);
					mPhysicsWorld.registerPhysicsConnector(connectorRoue[numero]);
				// The physics rectangle is hidden; only the attached wheel sprite shows.
				recRoue[numero].setAlpha(0);
			bodyRoue[numero].setUserData("roue");
			sceneJeu.attachChild(recRoue[numero]);
			Sprite spriteRoue=new Sprite(diametre/2,diametre/2,diametre,diametre,textureRoue.deepCopy(),this.vbom);
			recRoue[numero].attachChild(spriteRoue);
		/////////////////////////
		/////////AXES////////////
		/////////////////////////
			calculSuspensions=0.04f;
			// Each suspension level multiplies axle density by 1.5^0.1, about 1.041. This gives
			// 0.04 at level 0 and 0.06 at level 10.
			for(int y=0;y<donSuspensions;y++){
				calculSuspensions=calculSuspensions+(float) ((calculSuspensions*((100*((Math.pow(1.5,0.1f))-1)))/100));
			}
			FixtureDef FD_axe = new FixtureDef();
			FD_axe.density = calculSuspensions;
			FD_axe.friction = 3f;
			FD_axe.restitution = 0.3f;
		 		FD_axe.filter.groupIndex = -2;
				recAxe[numero] = new Rectangle(X,Y,diametre/rapport,diametre/rapport,this.vbom);
			  	bodyAxe[numero] = PhysicsFactory.createBoxBody(this.mPhysicsWorld, recAxe[numero], BodyDef.BodyType.DynamicBody,FD_axe,100.0f);
					connectorAxe[numero] = new PhysicsConnector(recAxe[numero], bodyAxe[numero], true, true,100.0f);
					mPhysicsWorld.registerPhysicsConnector(connectorAxe[numero]);
	}
	
	///////////////////
	///SAUVEGARDES/////
	///////////////////
	@SuppressLint("WorldReadableFiles")
	public void sauvegarde(){
		// Every save method writes to the same "savesJeu" file. commit() writes synchronously, and
		// its result is ignored.
		SharedPreferences.Editor pref = this.getSharedPreferences(
				"savesJeu", MODE_WORLD_READABLE).edit();
			pref.putInt("coins",coins);
			pref.putInt("bestScore"+quelleRoute,bestScore);
			pref.putInt("scoreTotal",scoreTotal);
			pref.putInt("canardsTotal",canardsTotal);
			pref.commit();
			
	}
	@SuppressLint("WorldReadableFiles")
	public void sauvegardeInter(){
		SharedPreferences.Editor pref = this.getSharedPreferences(
				"savesJeu", MODE_WORLD_READABLE).edit();
			pref.putInt("compteurInter",compteurInter);
			pref.commit();
	}
	@SuppressLint("WorldReadableFiles")
	public void sauvegardeRetour(){
		SharedPreferences.Editor pref = this.getSharedPreferences(
				"savesJeu", MODE_WORLD_READABLE).edit();
			pref.putInt("retourMenu",5);
			pref.commit();
	}
	@SuppressLint("WorldReadableFiles")
	public void sauvegardeReussites(){
		SharedPreferences.Editor pref = this.getSharedPreferences(
				"savesJeu", MODE_WORLD_READABLE).edit();
			pref.putBoolean("reussiteScoreRoute"+quelleRoute,reussiteScoreRoute);
			pref.putInt("scoreTotal",scoreTotal);
			pref.putInt("canardsTotal",canardsTotal);
			pref.putBoolean("reussiteScoreTotal",reussiteScoreTotal);
			pref.putBoolean("reussiteScoreTotalMega",reussiteScoreTotalMega);
			pref.putBoolean("reussiteCanardsTotal",reussiteCanardsTotal);
			pref.putBoolean("reussiteCanardsTotalMega",reussiteCanardsTotalMega);
			pref.commit();
	}
}
